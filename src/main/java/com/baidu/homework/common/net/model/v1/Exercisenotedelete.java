/*
 * Response to the note-delete request. It carries only a result message, which starts as an empty
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exercisenotedelete implements Serializable
{
    public String resMsg;
    
    public Exercisenotedelete() {
        this.resMsg = "";
    }
}
