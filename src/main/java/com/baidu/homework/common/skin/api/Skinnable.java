package com.baidu.homework.common.skin.api;

/**
 * 需要经过皮肤层处理的一般需要继承实现的接口
 */
public interface Skinnable {
}
