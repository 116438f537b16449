/*
 * Sends user login and logout notifications to every registered application on background threads.
 * Producers put message strings into the shared static buffer loginUsers and call startJob. The
 * worker thread polls that buffer and, for each message, starts one Notifier thread per
 * ClientConfigVO from R1AppConfig.getAllAppAddr, which POSTs the message to that application's
 * URL. The static status flag is shared by startJob, stopJob and the worker loop, and decides
 * whether a new worker starts or the current one exits.
 */
package com.bralalio.resourceone.sso.util;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sso.client.R1AppConfig;
import com.bralalio.ro.framework.application.client.model.ClientConfigVO;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;

/** 描述：用户登录退出后，向所有系统异步通知用户的状态变化 */
public class NotifyUserStatusJob extends Thread {
	private static String module = "NotifyUserStatusJob";
	private static Log log = LogFactory.getFactory().getInstance(NotifyUserStatusJob.class);

	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_STOPED = 2;

	/**
	 * Starts as STATUS_STOPED, so the first startJob call launches a worker.
	 */
	private static int status = 2;
	/**
	 * Poll wait in milliseconds, which is five minutes.
	 */
	private static final long TIMEOUT = 300000;
	private static final long LONG_RETRY_TIMEOUT = 1200000;//20分钟
	private long interval = 300000;
	private final int LONGTIME_RETRY = 3;
	private int longRetry = 0;
	private Connection conn;

	public static BoundedBuffer loginUsers = new BoundedBuffer();
	public static List httpClients;

	/**
	 * listener线程的执行方法，线程的入口方法 */
	public void run() {
		while (true) {
			// The application list is fetched on each pass, so registrations that change between
			// messages are picked up.
			List apps = R1AppConfig.getAllAppAddr();//获取所有注册的系统
			try {
				Object poll = null;
				if (loginUsers != null) {
					// Blocks for up to TIMEOUT and returns null if nothing arrives in that time.
					poll = loginUsers.poll(TIMEOUT);//阻塞式获取loginUsers中的对象
				}
				if (poll != null) {
					String msg = (String)poll;
					if (apps != null) {
						log.debug("NotifyUserStatusJob|notify=" + poll);
						Iterator it = apps.iterator();
						while (it.hasNext()) {//循环每个系统，执行并发线程
							ClientConfigVO clientVO = (ClientConfigVO)it.next();
							new Thread(new Notifier(clientVO,msg)).start();
						}
					}
				} else {
					// The stop flag is checked only after a poll times out. After stopJob, the
					// worker keeps sending queued messages and exits only once the buffer has
					// stayed empty for a full five-minute wait.
					if (status == STATUS_STOPED) {
						log.info(AgentI18nUtil.getMessage("listener.job.stop"), module);
						break;
					}
					continue;//进入下次循环，尝试获取数据
				}
			} catch (Exception e) {
				// Any exception, including a non-String message failing the cast, marks the job
				// stopped, so a later startJob can launch a fresh worker.
				status = STATUS_STOPED;
				break;
			}
		}
	}

	public static void main(String[] args) {
	}

	public static int getStatus() {
		return status;
	}

	public static void startJob() {
		if (status == STATUS_STOPED) {
			status = STATUS_RUNNING;
			NotifyUserStatusJob job = new NotifyUserStatusJob();
			Thread thread = new Thread(job);
			thread.start();
			log.debug(AgentI18nUtil.getMessage("listener.thread.start"), module);
		}
	}

	public static void stopJob() {
		status = STATUS_STOPED;//设置listener运行状态
		log.debug(AgentI18nUtil.getMessage("listener.thread.stop"), module);
	}

	/** 向单个系统发送用户状态通知 */
	private class Notifier implements Runnable {
		private ClientConfigVO clientVO;
		String msg;
		Notifier(ClientConfigVO clientVO,String msg) {
			this.clientVO = clientVO;
			this.msg = msg;
		}

		public void run() {
			String app = clientVO.getUrl();
			PostMethod method = new PostMethod(app + "?msg=" + msg);

			// A three-second socket timeout and zero retries keep one slow or unreachable
			// application from holding its notifier thread for long.
			method.getParams().setSoTimeout(3000);
			method.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler(0, false));
			method.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);//设置忽略cookie
			method.getParams().setVersion(HttpVersion.HTTP_1_1);

			try { //尝试与client通讯
				log.debug("NotifyUserStatusJob|connecting-" + app);
				HttpClient client = new HttpClient();
				int statusCode = client.executeMethod(method);
				log.debug("NotifyUserStatusJob|connecting-" + app + " resut:" + statusCode);
			} catch (Exception e) {//与client连接失败
				// Only exceptions count as failures; an HTTP error status is merely logged above.
				// The count is kept on the ClientConfigVO instance handed in.
				clientVO.setFailureTimes(clientVO.getFailureTimes()+1);//将失败次数+1
				log.error("client[" + app + "] unreachable:" + e.getMessage());
				return;
			} finally {
				method.releaseConnection();
			}
		}
	}
}
