package com.baidu.homework.livecommon.voice;

/**
 * 一次待执行的评测: 评测引擎按参数位置读取, 在优先队列里按类型排序
 */
public class EvalTask implements Comparable<EvalTask> {
    private final String content;
    private final int type;
    private final String extra;
    private final String text;
    private final String data1;
    private final String data2;

    public EvalTask(String content, int type, String extra, String text, String data1, String data2) {
        this.content = content;
        this.type = type;
        this.extra = extra;
        this.text = text;
        this.data1 = data1;
        this.data2 = data2;
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getText() {
        return this.text;
    }

    public String getData1() {
        return this.data1;
    }

    public String getData2() {
        return this.data2;
    }

    @Override
    public int compareTo(EvalTask other) {
        return this.type < other.type ? -1 : (this.type == other.type ? 0 : 1);
    }
}
