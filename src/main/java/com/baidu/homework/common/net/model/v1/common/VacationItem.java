package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class VacationItem implements Serializable {
	public String bookId = "";//"课本id(string)"
	public String isbn = "";//"ISBN码"
	public String title = "";//"课本名称"
	public String publisher = "";//"出版社名称"
	public String coverPid = "";//"课本封面图片id"
	public int gradeId = 0;//"年级ID"
	public int courseId = 0;//"学科ID"
	public String gradeName = "";//"年级名称"
	public String courseName = "";//"学科名称"
}
