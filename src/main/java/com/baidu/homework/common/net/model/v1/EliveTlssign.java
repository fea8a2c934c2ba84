package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * tlssign
 *
 */
public class EliveTlssign implements Serializable {

  // qq 签名(string)
  public String qqSign = "";

  // scs 签名(string)
  public String scsSign = "";

}
