package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * delenzuowenevallist
 *
 */
public class Delenzuowenevallist implements Serializable {

}
