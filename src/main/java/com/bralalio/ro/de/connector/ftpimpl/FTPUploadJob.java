/*
 * Uploads one named file from a node's local directory to its remote FTP directory, then builds a
 * message through FTPIProcessor and sends it, reporting the outcome to an optional ResultWaiter.
 * The constructor stamps runtime with the current time, and exec resets it to -1 through finish
 * once the work ends.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.service.modelservice.ResultWaiter;
import com.bralalio.ro.service.modelservice.job.AbstractJob;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FTPUploadJob extends AbstractJob {
  private static final long serialVersionUID = 1L;

  private static final String module =FTPUploadJob.class.getName();
  /**
   *传递的参数
   */

  protected Map condition = null;
  /**
   * May be null, in which case exec skips both the success and the failure callback.
   */
  protected ResultWaiter waiter=null;
  private FTPNode node=null;
  String filename="";
  /**
   *构造函数
   */
  public FTPUploadJob(String jobName, FTPNode node,String filename, ResultWaiter waiter) {
    super(jobName);
    this.runtime = System.currentTimeMillis();
    this.waiter = waiter;
    this.node = node;
    this.filename=filename;
  }

  /**
   * 完成本Job后操作
   */
  protected void finish() {
    this.runtime = -1L;
  }

  /**
   * 上传指定的文件并发送消息
   */
  public void exec() {

    try {
    	// The local path is joined with the platform separator, but the remote path below always
    	// uses '/'. For example, localDir /data/out, remoteDir /in and filename a.xml give
    	// /data/out/a.xml and /in/a.xml.
    	String uploadPath = node.getLocalDir();
    	List filelist = new ArrayList();
    	DETFtpClient ftp = new DETFtpClient(node);
    	//读取处理目录
    	if (!uploadPath.endsWith(File.separator)) {
    		uploadPath += File.separator;
    	}
    	String remote = node.getRemoteDir() + "/" + filename;
    	String local = uploadPath + filename;
    	Debug.info("--upload file <" + local + "> to <" + remote + ">", module);
    	filelist.add(filename);
    	ftp.uploadFile(local, remote);
    	Debug.info("--" + node.toString() + ",upload local files to ftp server.", module);

		FTPIProcessor processor = new FTPIProcessor(node);
		Map fmap = new HashMap();

		String message = processor.getMessage(fmap);

		Debug.info("--" + node.toString() + ",transfer string message into xml structure.", module);
		//发送消息
		processor.sendMessage(message);
		Debug.info("--" + node.toString() + ",send message.", module);
		if (this.waiter != null) {
			// Success is signalled with a null result.
			this.waiter.receiveResult(null);
		}
	} catch (Exception e) {
		Debug.warn(e, "--FTPFile-in-job failed.", module);
		if (this.waiter != null) {
			this.waiter.receiveException(e);
		}
	}
	// This runs after both success and a caught Exception, so runtime is reset either way.
	this.finish();
}

  }
