/*
 * Generic envelope for network responses: three integer error-code fields and three error-message
 * fields under different spellings, plus a payload of the type parameter, all public with zero or
 * empty defaults.
 */
package com.baidu.homework.imsdk.common.net.model;

/**
 * 网络响应基础model.
 */
public class BaseNetModel<Model> {
    public int errNo = 0;
    public int errno = 0;
    public int err_no;
    public String errStr = "";
    public String errstr = "";
    public String err_msg = "";
    public Model data;

    @Override
    public String toString() {
        return "BaseNetModel{" +
                "errNo=" + errNo +
                ", errno=" + errno +
                ", err_no=" + err_no +
                ", errStr='" + errStr + '\'' +
                ", errstr='" + errstr + '\'' +
                ", err_msg='" + err_msg + '\'' +
                ", data=" + data +
                '}';
    }
}
