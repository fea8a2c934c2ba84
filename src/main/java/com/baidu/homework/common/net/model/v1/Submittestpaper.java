/*
 * Response model for a test-paper submission, built mostly from the nested result types of
 * Gettestpaperv1.TestResult plus its own ScoreInfo. Every field starts as a new object, an empty
 * list or an empty string, so a new instance holds no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Submittestpaper implements Serializable {

	public Gettestpaperv1.TestResult.BasicInfo basicInfo = new Gettestpaperv1.TestResult.BasicInfo();
	public Gettestpaperv1.TestResult.TeacherMarkInfo teacherMarkInfo = new Gettestpaperv1.TestResult.TeacherMarkInfo();
	/**
	 * answerCardResult is the only list whose element type is not nested in
	 * Gettestpaperv1.TestResult.
	 */
	public List<AnswerCardResultItem> answerCardResult = new ArrayList<AnswerCardResultItem>();
	public List<Gettestpaperv1.TestResult.KnowledgeDetailItem> knowledgeDetail = new ArrayList<Gettestpaperv1.TestResult.KnowledgeDetailItem>();
	public List<Gettestpaperv1.TestResult.CollectionListItem> collectionList = new ArrayList<Gettestpaperv1.TestResult.CollectionListItem>();
	public Gettestpaperv1.TestResult.ExplainClass explainClass = new Gettestpaperv1.TestResult.ExplainClass();
	public Submittestpaper$ScoreInfo scoreInfo = new Submittestpaper$ScoreInfo();
	public String strData = "";

	public Submittestpaper() {

	}

}
