/*
 * Response to the attend-room request: the ints isLate and isFirstAttend, both starting at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class FlippedClassInAttendRoom implements Serializable
{
    public int isLate;
    public int isFirstAttend;
    
    public FlippedClassInAttendRoom() {
        this.isLate = 0;
        this.isFirstAttend = 0;
    }
}
