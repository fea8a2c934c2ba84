/*
 * Callback that receives a string the user chose, passed as tag.
 */
package com.baidu.homework.activity.papers;

interface TextCallback {
    void onTextSelected(String tag);
}
