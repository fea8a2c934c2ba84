/*
 * Declares an ARouter provider type that adds no methods of its own.
 */
package com.baidu.homework.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LiveLessonService extends IProvider {
}
