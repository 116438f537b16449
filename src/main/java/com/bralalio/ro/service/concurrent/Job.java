package com.bralalio.ro.service.concurrent;

import edu.emory.mathcs.backport.java.util.concurrent.Callable;

import java.io.Serializable;

/**
 * 工作者
 * 简单的说, Job 就是一个简单的任务，在运行时提供外部输入，运行完后即可获得执行结果，
 * 该类为一个抽象类，包含两个抽象方法，需要实现这两个方法
 * 当提交给线程池的job 是以执行 run()，否则以执行call()，因为Job是既实现了Runnable，
 * 也实现了Callable，所以子类实现过程更简单
 */
public abstract class Job implements Runnable, Serializable,Callable {

    /**
     * Runs on the pool's thread when the job is submitted as a Runnable; any return value of
     * handleResult is not used on this path.
     */
    public void run() {
        this.handle();
    }

    /**
     * 回调
     */
    public Object call() throws Exception {
        // Only reached when the job is submitted as a Callable; handle is not called on this path.
        return this.handleResult();
    }

    /**
     * 用于Runnable 接口
     */
    public abstract void handle();

    /**
     * 用于Callable 接口
     */
    public abstract Object handleResult();
}
