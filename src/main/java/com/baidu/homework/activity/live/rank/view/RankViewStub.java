/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.homework.activity.live.rank.view;

public class RankViewStub {

}
