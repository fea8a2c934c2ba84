package com.baidu.sapi2.social.config;

/**
 * Stand-in for the sex enum of Baidu's passport (sign-in) SDK, which is not served: the values the
 * app uses, in the order whose ordinal() it sends (0 unknown, 1 male, 2 female).
 */
public enum Sex {
    UNKNOWN,
    MALE,
    FEMALE;

    public static Sex getSex(int value) {
        return value > 0 && value < values().length ? values()[value] : UNKNOWN;
    }
}
