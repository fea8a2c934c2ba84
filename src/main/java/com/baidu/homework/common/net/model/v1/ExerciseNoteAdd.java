/*
 * Response to the add-note request. It holds only a result message, which starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ExerciseNoteAdd implements Serializable
{
    public String resMsg;
    
    public ExerciseNoteAdd() {
        this.resMsg = "";
    }
}
