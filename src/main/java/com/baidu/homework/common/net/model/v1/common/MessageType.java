/*
 * Defines the message kinds with display labels and resolves integer codes to them by declaration
 * position, so each constant's ordinal is its code. The numbered placeholder constants hold
 * positions between real kinds. For example, GAME is 13 only because PLACE_HOLDER and
 * PLACE_HOLDER2 sit at 11 and 12, and removing or reordering any constant shifts every code after
 * it.
 */
package com.baidu.homework.common.net.model.v1.common;

/**
 * 消息类型定义
 */
public enum MessageType {
    /**
     * 未知消息
     */
    UNDEFINED("未知消息"),
    
    /**
     * 新提问
     */
    NEW_QUESTION("新提问"),
    
    /**
     * 新回答
     */
    NEW_ANSWER("新回答"),
	
    /**
     * 差评消息
     */
    BAD("差评"),
    
    /**
     * 中评消息
     */
    NORMAL("中评"),
    
    /**
     * 好评消息
     */
    GOOD("好评"),
    
    /**
     * 问题被删除
     */
    REMOVED("问题被删除"),
    
    /**
     * 系统通知
     */
    SYSTEM("系统通知"),
    
    /**
     * 通用系统消息
     */
    COMMON_SYS_MSG("通用系统消息"),
    
    /**
     * 建立会话（自己的回答）
     */
    MY_ANSWER("建立会话"),
    
    /**
     * 日报
     */
    DAILY("日报"),
    
    /**
     * 占位符
     */
    PLACE_HOLDER("占位符"),
    
    /**
     * 占位符2
     */
    PLACE_HOLDER2("占位符2"),
    
    /**
     * 运营活动消息
     */
    GAME("运营活动消息"),
    
    /**
     * 占位符3
     */
    PLACE_HOLDER3("占位符3"),
    
    /**
     * 占位符4
     */
    PLACE_HOLDER4("占位符4"),
    
    /**
     * 占位符5
     */
    PLACE_HOLDER5("占位符5"),
    
    /**
     * 占位符6
     */
    PLACE_HOLDER6("占位符6"),
    
    /**
     * 占位符7
     */
    PLACE_HOLDER7("占位符7"),
    
    /**
     * 占位符8
     */
    PLACE_HOLDER8("占位符8"),
    
    /**
     * 占位符9
     */
    PLACE_HOLDER9("占位符9"),
    
    /**
     * 邀请评价
     */
    REQUEST_EVALUATE("邀请评价"),
    
    /**
     * 感谢消息
     */
    THANKS("感谢消息"),

    /**
     * 送Q币活动
     */
    Q_COIN("送Q币活动"),

    /**
     * 填写学校
     */
    SCHOOL_INVIS("填写学校"),

    /**
     * 回帖消息
     */
    REPLY_ARTICLE("回帖消息"),

    /**
     * 回楼间贴消息
     */
    REPLY_FLOOR("回楼间贴消息"),

    /**
     * 刮刮卡消息
     */
    CARD("刮刮卡消息"),
    
    /**
     * 占位符10
     */
    PLACE_HOLDER10("占位符10"),
    
    /**
     * 占位符11
     */
    PLACE_HOLDER11("占位符11"),
    
    /**
     * 任务消息
     */
    TASK("任务消息"),
    
    /**
     * 升级消息
     */
    LEVEL("升级消息"),
    
    /**
     * 占位符12
     */
    PLACE_HOLDER12("占位符12"),
    
    /**
     * 活动消息,如答问赚Q币
     */
    ACTIVITY("活动消息现在只有答题赚Q币活动"),
    
    /**
     * 扭蛋
     */
    NIUDAN("扭蛋"),
    
    /**
     * 送人Q币-邀请者
     */
    QBINVITE_FOUNDER("邀请者_邀请好友送Q币活动"),
    
    /**
     * 送人Q币-被邀请者
     */
    QBINVITE_FOLLOWER("被邀请者_邀请好友送Q币活动"),
    
    /**
     * 收费服务消息
     */
    CHARGE("收费服务消息");
    

    /**
     * Display text set once per constant by the constructor; the field is public and not final.
     */
    public String label;
    
    private MessageType(String label) {
        this.label = label;
    }
    
    /**
     * Scans values() in order and returns the first constant whose ordinal equals v. With 38
     * constants, codes 0 to 37 resolve; for example 22 gives THANKS and 37 gives CHARGE. Codes
     * such as 38 or -1 fall back to UNDEFINED, the same constant as code 0.
     */
    public static MessageType valueOf(int v) {
        for (MessageType e : MessageType.values()) {
            if (e.ordinal() == v)
                return e;
        }
        return UNDEFINED;
    }

}
