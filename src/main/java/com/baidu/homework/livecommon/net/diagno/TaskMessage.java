/*
 * Pairs a task with the data array that TaskHandler passes to that task's callbacks.
 */
package com.baidu.homework.livecommon.net.diagno;

class TaskMessage<Data> {
	NetAsyncTaskEx task;
	Data[] data;
}
