/*
 * Empty marker interface handed to RequestListener callbacks alongside each resource.
 */
package com.baidu.homework.common.net.img.option;

public interface DataSource {

}
