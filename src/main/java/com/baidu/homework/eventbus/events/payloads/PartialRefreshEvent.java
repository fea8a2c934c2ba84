package com.baidu.homework.eventbus.events.payloads;

/**
 * Asks the index page to refresh the data of its web part.
 */
public class PartialRefreshEvent {
}
