package com.bralalio.ro.de.connector.mqimpl;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.service.schedule.TimeJobException;

/**
 * <p>描述: 负责侦听MQ队列的线程</p>
 */

public class MQListenerThread extends Thread {
	/**
	 * 运行状态
	 */
	public static final int STATUS_RUNNING = 1;
	/**
	 * 停止状态
	 */
	public static final int STATUS_STOP = 2;
	/**
	 * 当前状态
	 */
	public static int status = STATUS_STOP;
	/**
	 * 间隔,默认300秒
	 */
	public static long interval =  300 * 1000;

	private static MQListenerJob job = null;

	/**
	 * 线程中的执行方法
	 */
	public void run() {
		//如果配置文件中的interval为-1,就不启动这个线程,设置为0时使用默认间隔
		long configInterval = DETConfig.getInstance().getMqListenerInterval();
		if (configInterval == -1) {
			return;
		}
		if (job == null)
			job = new MQListenerJob();
		//配置的间隔单位为秒
		if (configInterval != 0) {
			interval = configInterval * 1000;
		}
		while (status == STATUS_RUNNING) {
			try {
				job.executeJob();
				Thread.sleep(interval);
			} catch (TimeJobException e) {
				Debug.error(e, "侦听MQ队列异常");
			} catch (InterruptedException e) {
				Debug.error(e, "侦听MQ队列,系统异常");
			}
		}
		status = STATUS_STOP;
	}

	/**
	 * 停止该线程
	 */
	public static void stopListener() {
		status = STATUS_STOP;
		if (job != null) {
			job.stopJob();
		}
	}
	/*
	 * 从队列列表中移除指定client端的MQ节点
	 */
	public void stopListener(String clientUuid){
		DEDirClient client = new DEDirClient();
		client.setCuuid(clientUuid);
		QueueList.removeClient(client);
	}

	/**
	 * 启动线程
	 */
	public void start(String clientUuid) {
		if (status == STATUS_STOP) {
			this.start();
		}
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object.
	 */
	public MQListenerThread() {
		super();
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object. This constructor
	 * has the same effect as <code>MQListenerThread (null, target,
	 * "Thread-"+n)</code>, where <b>n </b> is the smallest positive integer
	 * that is used as an implicitly created thread name.
	 *
	 * @param target
	 *            he object whose <code>run</code> method will be called.
	 */
	public MQListenerThread(Runnable target) {
		super(target);
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object so that it has
	 * <code>target</code> as its run object and belongs to the thread group
	 * referred to by <code>group</code>. In other words, this thread is a new
	 * member of the supplied thread group. The newly created thread has the same
	 * priority as the thread creating it, namely <code>Thread.currentThread().getPriority()</code>.
	 * Note that this priority may be changed at any time, and may also be
	 * modified by the thread as it executes. <p>
	 *
	 * The thread is not daemon by default. It may be marked as daemon through
	 * the <code>setDaemon</code> method, but the thread may only be marked as
	 * daemon prior to the <code>start</code> method.
	 *
	 * @param group
	 *            the thread group.
	 * @param target
	 *            the object whose <code>run</code> method will be called.
	 * @exception NullPointerException
	 *                if <code>group</code> is <code>null</code> and the
	 *                current thread's thread group is also <code>null</code>.
	 * @exception SecurityException
	 *                if the current thread cannot create a thread in the
	 *                specified thread group.
	 * 
	 * @see java.lang.ThreadGroup
	 * @see java.lang.Runnable
	 * @see java.lang.Thread#setDaemon
	 * @see java.lang.Thread#start
	 * @see java.lang.Thread#currentThread
	 * @see java.lang.Thread#getPriority
	 */
	public MQListenerThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object so that has
	 * <code>name</code> as its name. This constructor has the same effect as
	 * <code>MQListenerThread (null, target, name)</code>.
	 *
	 * @param name
	 *            the name of the new thread.
	 * @exception SecurityException
	 *                if the current thread cannot create a thread in the
	 *                specified thread group.
	 * 
	 * @see java.lang.ThreadGroup
	 * @see java.lang.Thread#setDaemon
	 * @see java.lang.Thread#start
	 * @see java.lang.Thread#currentThread
	 * @see java.lang.Thread#getPriority
	 */
	public MQListenerThread(String name) {
		super(name);
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object so that it has the
	 * specified name as its name, belongs to the thread group referred to by
	 * the <code>group</code> argument and otherwise is identical to a thread
	 * constructed using <code>MQListenerThread (group, (Runnable)null, name)</code>
	 * . <p>
	 *
	 * The priority of the newly created thread is set equal to the priority of
	 * the thread creating it, that is, the currently running thread. The method
	 * <code>setPriority</code> may be used to change the priority to a new
	 * value. <p>
	 *
	 * The newly created thread is initially marked as being a daemon thread if
	 * and only if the thread creating it is currently marked as a daemon
	 * thread. The method <code>setDaemon</code> may be used to change whether
	 * or not a thread is a daemon. <p>
	 *
	 * This constructor has the same effect as
	 * <code>MQListenerThread (group, null, name)</code>.
	 *
	 * @param group
	 *            the thread group.
	 * @param name
	 *            the name of the new thread.
	 * @exception NullPointerException
	 *                if <code>group</code> is <code>null</code>.
	 * @exception SecurityException
	 *                if the current thread cannot create a thread in the
	 *                specified thread group.
	 * 
	 * @see java.lang.ThreadGroup
	 * @see java.lang.Thread#setDaemon
	 * @see java.lang.Thread#setPriority
	 */
	public MQListenerThread(ThreadGroup group, String name) {
		super(group, name);
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object so that has
	 * <code>target</code> as its run object and has the specified
	 * <code>name</code> as its name.
	 *
	 * @param target
	 *            the object whose <code>run</code> method will be called
	 * @param name
	 *            the name of the new thread
	 * @exception SecurityException
	 *                if the current thread cannot create a thread in the
	 *                specified thread group.
	 * 
	 * @see java.lang.ThreadGroup
	 * @see java.lang.Runnable
	 * @see java.lang.Thread#setDaemon
	 * @see java.lang.Thread#start
	 * @see java.lang.Thread#currentThread
	 * @see java.lang.Thread#getPriority
	 */
	public MQListenerThread(Runnable target, String name) {
		super(target, name);
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object so that it has
	 * <code>target</code> as its run object, has the specified
	 * <code>name</code> as its name, and belongs to the thread group referred
	 * to by <code>group</code>. <p>
	 *
	 * The priority of the newly created thread is set equal to the priority of
	 * the thread creating it, that is, the currently running thread. The method
	 * <code>setPriority</code> may be used to change the priority to a new
	 * value. <p>
	 *
	 * The newly created thread is initially marked as being a daemon thread if
	 * and only if the thread creating it is currently marked as a daemon
	 * thread. The method<code>setDaemon</code> may be used to change whether
	 * or not a thread is a daemon. This constructor is identical to
	 * <code>Thread({group, target, name,0)</code>.
	 *
	 * @param group
	 *            the thread group.
	 * @param target
	 *            the object whose <code>run</code> method will be called.
	 * @param name
	 *            the name of the new thread.
	 * @exception NullPointerException
	 *                if <code>group</code> is <code>null</code>.
	 * @exception SecurityException
	 *                if the current thread cannot create a thread in the
	 *                specified thread group.
	 * 
	 * @see java.lang.ThreadGroup
	 * @see java.lang.Runnable
	 * @see java.lang.Thread#setDaemon
	 * @see java.lang.Thread#setPriority
	 * @see java.lang.Thread#start
	 */

	public MQListenerThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	/**
	 * Allocates a new <code>MQListenerThread</code> object so that it has
	 * <code>target</code> as its run object, has the specified
	 * <code>name</code> as its name, belongs to the thread group referred to
	 * by <code>group</code>, and has the specified <i>stack size </i>.
	 * 
	 * <p>
	 * This constructor is identical to <code>MQListenerThread (group,
	 * target, name)</code> with the exception of the fact that it allows the
	 * thread stack size to be specified. The stack size is the approximate
	 * number of bytes of address space that the virtual machine is to allocate
	 * for this thread's stack. <b>The effect of the <code>stackSize</code>
	 * parameter, if any, is highly platform dependent. </b>
	 * </p>
	 * 
	 * <p>
	 * On some platforms, specifying a higher value for the
	 * <code>stackSize</code> parameter may allow a thread to achieve greater
	 * recursion depth before throwing a
	 * <code>java.lang.StackOverflowError</code>. Similarly, specifying a
	 * lower value may allow a large number of threads to be created before
	 * running out of memory (resulting in a
	 * <code>java.lang.OutOfMemoryError</code>). Specifying a zero value for
	 * the <code>stackSize</code> parameter will cause this constructor to
	 * behave exactly like the <code>Thread(ThreadGroup, Runnable, String)</code>
	 * constructor.
	 * </p>
	 * 
	 * <p>
	 * Due to the platform-dependent nature of the behavior of this constructor,
	 * extreme care should be exercised in its use: The thread stack size
	 * necessary to perform a given computation will likely vary from one JRE
	 * implementation to another. In light of this variation, careful tuning of
	 * the stack size parameter may be required, and the tuning may need to be
	 * repeated for each JRE implementation on which an application is to run.
	 * </p>
	 * 
	 * <p>
	 * Implementation note: Javas platform-independent thread model imposes no
	 * restrictions on the stack size parameter and thread stack sizing in
	 * general. JREs whose underlying operating system features a way to specify
	 * the stack size during thread creation should make an automatic stack size
	 * increase, if some thread requires it, in order to avoid interlocking with
	 * the Java memory manager.
	 * </p>
	 * @param group
	 *            the thread group.
	 * @param target
	 *            the object whose <code>run</code> method will be called.
	 * @param name
	 *            the name of the new thread.
	 * @param stackSize
	 *            the desired stack size for the new thread, or zero to indicate
	 *            that this parameter is to be ignored.
	 * @exception NullPointerException
	 *                if <code>group</code> is <code>null</code>.
	 * @exception SecurityException
	 *                if the current thread cannot create a thread in the
	 *                specified thread group.
	 */
	public MQListenerThread(ThreadGroup group, Runnable target, String name, long stackSize) {
		super(group, target, name, stackSize);
	}

	/**
	 * Causes this thread to begin execution; the Java Virtual Machine calls the
	 * <code>run</code> method of this thread. <p>
	 *
	 * The result is that two threads are running concurrently: the current
	 * thread (which returns from the call to the <code>start</code> method)
	 * and the other thread (which executes its <code>run</code> method). <p>
	 * 
	 * It is never legal to start a thread more than once. In particular , a
	 * thread may not be restarted once it has completed execution
	 * 
	 * @see java.lang.Thread#run()
	 * @exception IllegalThreadStateException
	 *                if the thread was already started
	 */
	public void start() {
		super.start();
		status = STATUS_RUNNING;
		Debug.info("MQ 侦听器启动");
	}

	public static void main(String[] args) {
	}

}
