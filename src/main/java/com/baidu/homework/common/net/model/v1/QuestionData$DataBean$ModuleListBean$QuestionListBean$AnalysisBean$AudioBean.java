/*
 * Holds four strings, name, url, localUrl and ori, each null until set, since no defaults are
 * given.
 */
package com.baidu.homework.common.net.model.v1;

public class QuestionData$DataBean$ModuleListBean$QuestionListBean$AnalysisBean$AudioBean {

                        public String name;
                        public String url;
                        public String localUrl;
                        public String ori;

                    }
