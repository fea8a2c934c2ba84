/*
 * Order-type codes used only to label payment stats. Each constant pairs a pos, which
 * PayResultHandler receives in msg.arg1, with a text used as the stats source. The codes are
 * sparse: 2 and 3 have no constant.
 */
package com.baidu.homework.common.pay;

import java.util.HashMap;

public enum PaySource {
    //默认来源
    PAY_DEFAULT(-1, ""),

    //激活计划
    PAY_ACTIVATE_PLAN(0, ""),

    //单节课购买
    PAY_SINGLE_ORDER(1, ""),

    //包月
    PAY_MONTH(4, ""),

    //续费
    PAY_RENEWALS(5, ""),
    PAY_TUTOR_FIRST_ORDER(6, ""),
    PAY_TUTOR_TIMES_ORDER(7, ""),
    PAY_COMPOSITION_GAME(8, "作文大赛出书订单"),// 作文大赛页面-出书模块 提交订单;

    ;

    private int pos;
    private String text;

    PaySource(int pos, String text) {
        this.pos = pos;
        this.text = text;
    }

    public int getPos() {
        return pos;
    }

    public String getText() {
        return text;
    }

    //根据 id 获取对应的 PaySource ,只当做来源使用,不应当对业务产生影响
    public static PaySource getPaySource(int orderType) {
        // Rebuilds the pos map on every call, so a duplicate pos would let the later constant win.
        // For example, 4 returns PAY_MONTH, while 2 returns PAY_DEFAULT.
        HashMap<Integer, PaySource> paySources = new HashMap<>();
        for (PaySource paySource : values()) {
            paySources.put(paySource.pos, paySource);
        }
        if (paySources.containsKey(orderType)) {
            return paySources.get(orderType);
        } else {
            return PAY_DEFAULT;
        }
    }
}
