/*
 * Single shared instance that wraps one scheduled thread pool with two threads. submit runs a task
 * as soon as a thread is free, and schedule runs one after a delay in milliseconds. Both return
 * futures that can be used to cancel or wait.
 */
package com.pridatec.oasismedical.task;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 全局的后台任务执行器：submit 立即在后台执行，schedule 延时（毫秒）后在后台执行。
 */
public class ExecutorTask {

	private static final ExecutorTask INSTANCE = new ExecutorTask();

	/**
	 * Two core threads, so at most two tasks run at once and the rest wait in the queue.
	 */
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

	private ExecutorTask() {
	}

	public static ExecutorTask get() {
		return INSTANCE;
	}

	public Future<?> submit(Runnable runnable) {
		return executor.submit(runnable);
	}

	/**
	 * @param delay 延时，毫秒
	 */
	public ScheduledFuture<?> schedule(Runnable runnable, long delay) {
		return executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
	}
}
