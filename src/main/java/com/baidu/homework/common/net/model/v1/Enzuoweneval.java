package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * enzuoweneval
 *
 */
public class Enzuoweneval implements Serializable {

  // 解析结果(string)
  public String html = "";

  // 上传的作文原文(string)
  public String content = "";

  // 唯一标识(string)
  public String sid = "";

}
