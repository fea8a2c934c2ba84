/*
 * Holds a text string, an int value and an audio holder; text and audio start null and value
 * starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

public class QuestionData$DataBean$ModuleListBean$QuestionListBean$AnalysisBean {

                    public String text;
                    public int value;
                    public QuestionData$DataBean$ModuleListBean$QuestionListBean$AnalysisBean$AudioBean audio;
                }
