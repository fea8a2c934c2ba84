/*
 * Empty marker interface that declares no methods.
 */
package com.baidu.homework.activity.live.usercenter.table;

public interface TableViewMarker {
}
