package com.baidu.homework.activity.live.main.grade;

public class GradeName {
    public String name;

    public GradeName(String name) {
        this.name = name;
    }
}
