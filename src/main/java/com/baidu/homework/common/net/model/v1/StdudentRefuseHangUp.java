package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 学生拒绝连麦返回类
 */
public class StdudentRefuseHangUp implements Serializable {
}
