/*
 * Shared executor with a fixed pool of 10 threads, where MIN_THREAD_NUM * 2 sets both the core and
 * maximum size. It is fed by an unbounded queue, so tasks beyond the tenth wait instead of being
 * rejected. The holder class creates the instance on the first getInstance call.
 */
package com.melvelio.commonlibrary.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类，在使用前，若线程池不存在，则创建一个。
 */
public class ThreadPoolUtil {
	//最小的线程数
	private final int MIN_THREAD_NUM = 5;

	//存活的时间
	private final int KEEP_ALIVE_TIME = 1;
	//存活时间的单位
	private final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
	//任务队列
	private BlockingQueue<Runnable> taskQueues = new LinkedBlockingDeque<>();
	//线程池
	private ExecutorService executorService = new ThreadPoolExecutor(MIN_THREAD_NUM*2,
			MIN_THREAD_NUM*2, KEEP_ALIVE_TIME,KEEP_ALIVE_TIME_UNIT,taskQueues);

	public ThreadPoolUtil(){

	}

	public static ThreadPoolUtil getInstance() {
		return ThreadPoolUtilHold.threadPoolUtil;
	}

	private static class ThreadPoolUtilHold {
		private static ThreadPoolUtil threadPoolUtil = new ThreadPoolUtil();
	}

	public void execute(Runnable runnable){
		executorService.execute(runnable);
	}
}
