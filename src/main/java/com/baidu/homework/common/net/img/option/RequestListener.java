/*
 * Callback that receives a resource with its DataSource and returns a boolean.
 */
package com.baidu.homework.common.net.img.option;

public interface RequestListener<R> {

    boolean onResourceReady(R model, DataSource dataSource);
}
