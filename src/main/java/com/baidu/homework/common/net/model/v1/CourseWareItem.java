package com.baidu.homework.common.net.model.v1;

import com.telvonia.flip.lib.util.FileUtils;

import java.io.Serializable;

/**
 * 课件
 */
public class CourseWareItem implements Serializable{

	/**
	 * wawfile statusDef为0 typeDef = 0 ；
	 * wcffile statusDef为0 typeDef =1；
	 * 内容扩展 statusDef为0 typeDef =2；
	 */
    public int fileType = 0;
	/**
	 * 文件名称
	 */
	public String name = "";

	// 加密url
	private String url = "";

	// 远程文件校验码
	public String md5 = "";

	// 内容页数
	public int pageNum = 0;

	// 课件类型
	public String courseType ;
	// 课件地址
	public String playingUrl;

	/**
	 * Stores the value as given. getUrl decodes it, so this expects the Base64 form.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		// Decodes on every call, and the stored field stays encoded.
		return FileUtils.decodeBase64(this.url);
	}
}
