/*
 * Rank movement decoded from an int through its declaration order.
 */
package com.baidu.homework.common.net.model.v1.common;

public enum RankTrend {
    EQUAL(""),
    DOWN(""),
    UP("");

    public String label;

    private RankTrend(String label) {
        this.label = label;
    }

    /**
     * Matches on ordinal, so 0 gives EQUAL, 1 DOWN and 2 UP; any other value, such as -1 or 3,
     * falls back to EQUAL, and reordering the constants changes the decoding.
     */
    public static RankTrend valueOf(int value) {
        RankTrend type = EQUAL;
        for (RankTrend rankTrend : RankTrend.values()) {
            if (rankTrend.ordinal() == value) {
                type = rankTrend;
                break;
            }
        }
        return type;
    }
}
