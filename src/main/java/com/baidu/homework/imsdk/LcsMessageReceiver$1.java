package com.baidu.homework.imsdk;

/**
 * Has no members and no behaviour of its own.
 */
class LcsMessageReceiver$1 {
}
