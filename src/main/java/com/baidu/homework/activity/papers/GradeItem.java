/*
 * Plain holder pairing a grade number and a term number with the label shown for them.
 */
package com.baidu.homework.activity.papers;

class GradeItem {
    public int grade;
    public int term;
    public String name;

    public GradeItem(int grade, int term, String name) {
        this.grade = grade;
        this.term = term;
        this.name = name;
    }
}
