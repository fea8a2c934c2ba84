package com.homework.lib_lessondetail;

public final class R {
}
