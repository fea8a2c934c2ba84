/*
 * Fieldless class whose instances can be posted as events.
 */
package com.baidu.homework.eventbus.events.payloads;

public class EmptyPayload {
}
