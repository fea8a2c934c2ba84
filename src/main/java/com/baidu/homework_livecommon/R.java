package com.baidu.homework_livecommon;

public final class R {
}
