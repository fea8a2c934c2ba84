/*
 * Views receive a presenter; isActive lets async callbacks skip dead views.
 */
package com.baidu.homework.activity.live.usercenter.table;

public interface BaseView<T> {

	void attachPresenter(T presenter);

    boolean isActive();
}
