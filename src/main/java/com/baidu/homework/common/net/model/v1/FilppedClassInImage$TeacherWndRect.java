/*
 * Holds a rectangle tied to a uid, with an int size and a float position. toString prints all five
 * values.
 */
package com.baidu.homework.common.net.model.v1;

public class FilppedClassInImage$TeacherWndRect
{
    public int height;
    public int width;
    public long uid;
    public float x;
    public float y;
    
    @Override
    public String toString() {
        return "TeacherWndRect{height=" + this.height + ", width=" + this.width + ", uid=" + this.uid + ", x=" + this.x + ", y=" + this.y + '}';
    }
}
