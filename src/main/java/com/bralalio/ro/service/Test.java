/*
 * Sample client that calls DemoModelService with in1 set to "test" and prints the out1 value. It
 * runs the service synchronously and then asynchronously, first through a fresh ServiceDispatcher
 * and then through the shared singleton. The framework context must already be initialised for
 * these calls to reach a service.
 */
package com.bralalio.ro.service;

import com.bralalio.ro.service.modelservice.GenericResultWaiter;
import com.bralalio.ro.service.modelservice.ResultWaiter;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 该类为简单的服务使用 类说明
 * </p>
 */
public class Test {
	public Test() {
	}

	public void runSyn() throws ServiceDispatcherException {
		// A new instance still uses the static serviceContext, so it behaves like the singleton.
		IServiceDispatcher dispatcher = new ServiceDispatcher();
		//实例化同步调度类。
		Map para = new HashMap();
		//实例化一个map，形参。
		para.put("in1", "test");
		//添加形参值。
		Object result = dispatcher.runSync("DemoModelService", para);
		//调用同步调度类执行。
		Map map = (Map) result;
		//将返回结果放入实参。
		String out = (String) map.get("out1");
		//输出运行结果。
		System.out.println("run syn:" + out);
		// The async run fills this waiter.
		ResultWaiter waiter = new GenericResultWaiter();
		// The para map from the synchronous call is reused unchanged.
		dispatcher.runAsync("DemoModelService", para, waiter);
		// This call blocks until the asynchronous run delivers its result map.
		Map asyncResult = waiter.waitForResult();
		//得到结果。
		String asyncOut = (String) asyncResult.get("out1");
		//输出运行结果。
		System.out.println("run Asyn:" + asyncOut);

		// getDispatcher returns the one static instance created at class load.
		IServiceDispatcher singletonDispatcher = ServiceDispatcher.getDispatcher();
		Map singletonPara = new HashMap();
		//实例化一个map，形参。
		singletonPara.put("in1", "test");
		//添加形参值。
		Object singletonResult = singletonDispatcher.runSync("DemoModelService", singletonPara);
		//调用同步调度类执行。
		Map singletonMap = (Map) singletonResult;
		//将返回结果放入实参。
		String singletonOut = (String) singletonMap.get("out1");
		//输出运行结果。
		System.out.println("run syn:" + singletonOut);
		ResultWaiter singletonWaiter = new GenericResultWaiter();
		singletonDispatcher.runAsync("DemoModelService", singletonPara, singletonWaiter);
		Map singletonAsyncResult = singletonWaiter.waitForResult();
		//得到结果。
		String singletonAsyncOut = (String) singletonAsyncResult.get("out1");
		//输出运行结果。
		System.out.println("run Asyn:" + singletonAsyncOut);
	}
}
