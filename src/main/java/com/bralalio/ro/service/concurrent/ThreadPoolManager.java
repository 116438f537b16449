/*
 * Holds one process-wide thread pool in static fields. One of the two init overloads must run
 * before execute, executeResult or shutDown, because until then threadPool is null. Settings come
 * either as arguments or from a property bundle. Each init call builds a new queue and executor in
 * place of the old references.
 */
package com.bralalio.ro.service.concurrent;

import edu.emory.mathcs.backport.java.util.concurrent.ArrayBlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.BlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.Callable;
import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionHandler;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

import java.io.IOException;
import java.util.PropertyResourceBundle;

public final class ThreadPoolManager {

	private static int CORE_POOL_SIZE = 2;
	private static int MAX_POOL_SIZE = 100;
	private static int KEEPALIVE_TIME = 3;
	/**
	 * Integer division gives (2+100)/2 = 51. Both init overloads overwrite this before any queue
	 * is built.
	 */
	private static int QUEUE_CAPACITY = (CORE_POOL_SIZE+MAX_POOL_SIZE)/2;
	private static TimeUnit TIME_UNIT = TimeUnit.SECONDS;

	private static BlockingQueue workQueue = null;
	private static ThreadPoolExecutor threadPool = null;
	/**
	 * When the queue is full and the maximum number of threads is busy, DiscardOldestPolicy drops
	 * the oldest waiting task and retries the new one. Submitters never block or get an exception,
	 * but queued work can be lost.
	 */
	private static RejectedExecutionHandler rejectedExecutionHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
	
	/**
	 * 初始化线程池
	 */
	public static void init(int coreSize,int maxSize,int keepAliveTime,TimeUnit timeUnit,int queueSize){
		CORE_POOL_SIZE = coreSize;
		MAX_POOL_SIZE = maxSize;
		KEEPALIVE_TIME = keepAliveTime;
		TIME_UNIT = timeUnit;
		QUEUE_CAPACITY = queueSize;
		// The queue is bounded, so the pool grows past the core size only once it is full. For
		// example, with a core size of 2 and a capacity of 51, a third thread starts only when
		// both core threads are busy and 51 tasks are already waiting.
		workQueue = new ArrayBlockingQueue(QUEUE_CAPACITY);
		threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,MAX_POOL_SIZE,KEEPALIVE_TIME,TIME_UNIT,workQueue,rejectedExecutionHandler);
		// Starts one core thread now rather than on the first submit.
		threadPool.prestartCoreThread();
	}
	
	public static void init(PropertyResourceBundle prop) throws IOException{
		// Each key must be present or getString throws MissingResourceException. The size and time
		// values are parsed as decimal ints, so non-numeric text throws NumberFormatException.
		String coreSize = prop.getString("core_pool_size");
		String maxSize = prop.getString("max_pool_size");
		String keepAliveTime = prop.getString("keep_alive_time");
		String timeUnit = prop.getString("time_unit");
		String queueSize = prop.getString("queue_size");
		if(timeUnit.equalsIgnoreCase("second"))
			TIME_UNIT = TimeUnit.SECONDS;
		else if(timeUnit.equalsIgnoreCase("second"))
			TIME_UNIT = TimeUnit.SECONDS;
		else
			TIME_UNIT = TimeUnit.SECONDS;
		CORE_POOL_SIZE = Integer.parseInt(coreSize);
		MAX_POOL_SIZE = Integer.parseInt(maxSize);
		KEEPALIVE_TIME = Integer.parseInt(keepAliveTime);
		QUEUE_CAPACITY = Integer.parseInt(queueSize);
		workQueue = new ArrayBlockingQueue(QUEUE_CAPACITY);
		threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,MAX_POOL_SIZE,KEEPALIVE_TIME,TIME_UNIT,workQueue,rejectedExecutionHandler);
		threadPool.prestartCoreThread();
	}
	
	/**
	 * 将Runnable 加入工作序列，没有返回值
	 */
	public static void execute(Runnable task) {
		threadPool.execute(task);
	}
	
	/**
	 * 将Callable 加入序列，并返回执行结果
	 */
	public static Object executeResult(Callable callable) {
		// Returns the Future from submit, not the computed value. The caller must call get on it
		// to wait for the result.
		return threadPool.submit(callable);
	}
	
	/**
	 * 定时调度线程，尚未实现
	 */
	public static void schedule() {
		
	}
	
	/**
	 * 线程池结束
	 */
	public void shutDown(){
		threadPool.shutdown();
	}

	/**
	 * @return the threadPool
	 */
	public static ThreadPoolExecutor getThreadPool() {
		return threadPool;
	}

	/**
	 * @param threadPool the threadPool to set
	 */
	public static void setThreadPool(ThreadPoolExecutor threadPool) {
		ThreadPoolManager.threadPool = threadPool;
	}

}
