/*
 * An options type with no fields or methods of its own.
 */
package com.baidu.homework.common.choose.core;

public class ChooseOptions {

}
