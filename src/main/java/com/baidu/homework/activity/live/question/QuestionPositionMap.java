/*
 * Maps Long keys to Integer positions in a public HashMap.
 */
package com.baidu.homework.activity.live.question;

import java.util.HashMap;

public class QuestionPositionMap {

    public HashMap<Long, Integer> positions = new HashMap<Long, Integer>();
}
