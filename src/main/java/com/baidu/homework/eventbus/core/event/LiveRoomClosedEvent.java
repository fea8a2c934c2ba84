package com.baidu.homework.eventbus.core.event;

/**
 * Posted when the live room closes; subscribers tell it apart by its type.
 */
public class LiveRoomClosedEvent {
}
