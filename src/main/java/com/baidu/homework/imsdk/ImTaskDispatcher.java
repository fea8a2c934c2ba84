/*
 * Singleton ImTaskHandler that passes each received PullModel and its sequence number to a new
 * MessageReadTask, so every pull runs in its own task instance.
 */
package com.baidu.homework.imsdk;

/**
 * 调度器,单例
 */
public class ImTaskDispatcher implements ImTaskHandler {
    private static final ImTaskDispatcher instance = new ImTaskDispatcher();

    private ImTaskDispatcher() {

    }

    @Override
    public void onReceive(PullModel model, int sequence) {
        MessageReadTask msgReadTask = new MessageReadTask();
        msgReadTask.execute(model, sequence);
    }

    public static ImTaskDispatcher getInstance() {
        return instance;
    }
}
