/*
 * Empty provider interface that ARouter can look up as an IProvider service.
 */
package com.syronix.airclass.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UdeskService extends IProvider {

}
