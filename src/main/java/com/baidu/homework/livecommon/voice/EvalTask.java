package com.baidu.homework.livecommon.voice;

/**
 * 一次待执行的评测: 评测引擎按参数位置读取, 在优先队列里按类型排序
 */
public class EvalTask implements Comparable<EvalTask> {
    private final String content;
    private final int type;
    private final String extra;
    private final String text;
    private final String refText;
    private final String keyPoint;

    public EvalTask(String content, int type, String extra, String text, String refText, String keyPoint) {
        this.content = content;
        this.type = type;
        this.extra = extra;
        this.text = text;
        this.refText = refText;
        this.keyPoint = keyPoint;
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

    public String getRefText() {
        return this.refText;
    }

    public String getKeyPoint() {
        return this.keyPoint;
    }

    @Override
    public int compareTo(EvalTask other) {
        return this.type < other.type ? -1 : (this.type == other.type ? 0 : 1);
    }
}
