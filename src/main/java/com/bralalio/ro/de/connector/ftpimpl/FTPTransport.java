package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.TransportEvent;
import com.bralalio.ro.de.connector.ftpimpl.agent.FTPFileInfo;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.Router;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>描述: FTP传输实现</p>
 * Carries an FTP message, the file list an FTP input listener makes, over a link of transport type
 * 4: each file it names is fetched from the FTP server it waits on and stored in the folder of the
 * link's URL, ftp://host:port/folder?user=..&pass=..&passive=..&binary=..&encoding=.., under its
 * name without the ".de" that marked it taken, so the input listener of that folder takes it in.
 */
public class FTPTransport extends DETransport {

	private DETMessagePoolFactory poolFactory = DETMessagePoolFactory
			.getInstance();

	/**
	 * Computed once when the class loads, from the route node that is current at that moment.
	 */
	private static String module = "FTPTransport@"
			+ Router.getCurrentRouteNode().getLocalRouteName();

	/**
	 * Sends to the FTP folder of the URL that the message carries; a message that fails goes to its
	 * error pool, one that is sent leaves its pools.
	 */
	public void sendMessage(MessageWrapper mw) throws DETransportException {
		// destUrl is a field, so after each call it holds the URL of the last message sent.
		destUrl = mw.getDestinationURL();
		// This runs before the try, so anything thrown while parsing leaves the message in no
		// pool.
		FTPNode node = FTPUtil.parseNode(destUrl);
		try {
			transfer(mw, node);
		} catch (Exception e) {
			Debug.error(e, "can't send to ftp://" + node.getHost() + ":" + node.getPort()
					+ node.getRemoteDir() + ", message into error pool, msgID=" + mw.getMessageID(), module);
			poolFactory.getMsgPool(mw.getMessageErrorPoolName()).putMsg(mw.getMessage());
			TransportEvent.event("out.send.message", "error", true, "", null, mw);
			// Returning here skips the removal below, so a failed message also stays in its source
			// pool.
			return;
		}
		TransportEvent.event("out.send.message", null, false, "", null, mw);
		try {
			poolFactory.getMsgPool(mw.getMessageSourcePoolName()).removeMsg(mw.getMessageID());
		} catch (DETMsgPoolException e) {
			Debug.warn(e.getMessage(), module);
		}
		// 重发消息已成功发送,需从err池中删除
		if (mw.getMessageReSender() != null)
			poolFactory.getMsgPool(mw.getMessageErrorPoolName()).removeMsg(mw.getMessageID());
	}

	/**
	 * Fetches each file of the message's file list into a local file and stores it in the folder of
	 * node.
	 */
	protected void transfer(MessageWrapper mw, FTPNode node) throws Exception {
		Map files = FTPUtil.unpackMessage(mw.getMessageStringBody());
		if (files == null)
			throw new DETransportException("no file in the ftp message, msgID=" + mw.getMessageID());
		// Files are taken in HashMap order, not message order. A failure stops the loop, and files
		// stored before it stay stored.
		for (Iterator it = files.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String path = (String) entry.getKey();
			// Example: "/out/a.txt.de" gives "a.txt.de", then "a.txt". With no '/', lastIndexOf
			// gives -1 and the whole path is kept.
			String name = path.substring(path.lastIndexOf("/") + 1);
			// Only a lowercase ".de" at the very end is removed.
			if (name.endsWith(".de"))
				name = name.substring(0, name.lastIndexOf(".de"));
			File local = File.createTempFile("ftp", null);
			DETFtpClient source = new DETFtpClient((FTPNode) entry.getValue());
			try {
				source.downloadFile(path, local.getPath());
				// A failed download shows up in the file info result, not as an exception.
				if (!FTPFileInfo.RESULT_SUCCESS.equals(source.getFileInfo().getResult()))
					throw new DETransportException("can't fetch " + path);
				upload(local, node, name);
			} finally {
				source.disconnectFtpServer();
				local.delete();
			}
		}
	}

	/**
	 * Stores the local file as name in the folder of node.
	 */
	protected void upload(File local, FTPNode node, String name) throws Exception {
		DETFtpClient client = new DETFtpClient(node);
		String remote = node.getRemoteDir() + "/" + name;
		client.uploadFile(local.getPath(), remote);
		if (!FTPFileInfo.RESULT_SUCCESS.equals(client.getFileInfo().getResult()))
			throw new DETransportException("can't store " + remote + " on ftp://" + node.getHost() + ":" + node.getPort());
		Debug.info("stored " + remote + " on ftp://" + node.getHost() + ":" + node.getPort(), module);
	}
}
