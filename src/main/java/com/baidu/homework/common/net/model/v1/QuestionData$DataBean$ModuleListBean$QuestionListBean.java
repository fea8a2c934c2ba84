/*
 * Describes one question with int ids and settings, title and stem text, image and audio holders
 * for the stem, and lists of options and analysis entries. No field is initialized, so the object
 * references and both lists start null and the ints start at 0. Code reading options or analysis
 * has to allow for null.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.List;

public class QuestionData$DataBean$ModuleListBean$QuestionListBean {

                public int qId;
                public int type;
                public int answer;
                public int duration;
                public String title;
                public int intonation;
                public QuestionData$DataBean$ModuleListBean$QuestionListBean$StemImgBean stemImg;
                public QuestionData$DataBean$ModuleListBean$QuestionListBean$StemAudioBean stemAudio;
                public String stemText;
                public String stemTrans;
                public List<QuestionData$DataBean$ModuleListBean$QuestionListBean$OptionsBean> options;
                public List<QuestionData$DataBean$ModuleListBean$QuestionListBean$AnalysisBean> analysis;

            }
