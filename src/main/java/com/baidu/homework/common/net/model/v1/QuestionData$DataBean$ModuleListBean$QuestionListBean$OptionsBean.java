/*
 * Holds a single text string, null until set.
 */
package com.baidu.homework.common.net.model.v1;

public class QuestionData$DataBean$ModuleListBean$QuestionListBean$OptionsBean {

                    public String text;

                }
