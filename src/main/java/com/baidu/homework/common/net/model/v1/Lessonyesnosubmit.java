package com.baidu.homework.common.net.model.v1;

/**
 * 小测提交
 */
public class Lessonyesnosubmit implements java.io.Serializable {

}
