/*
 * Stores each message of one pool as a file in the pool directory and tracks its state by
 * extension: .ori is waiting, .hdl is being handled, and .del awaits deletion by
 * MsgPoolFileDeleteThread. The constructor takes the pool type from the directory prefix and
 * repairs leftover .hdl and .del files; then, except in error pools, it loads a few waiting names
 * into the synchronized FIFO msgBuffer. Consumers call hasMoreMsg, which refills the buffer from
 * disk when it is empty, then getNextMsg, which renames the head file to .hdl and parses it.
 * removeMsg later renames the file to .del. Renames that fail are recorded with
 * UndeletedMsgManager, and loadFileMsg and checkHdlFile retry deleting those files.
 */
package com.bralalio.ro.de.connector.msgpool.fileimpl;

import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.FileNameCheck;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.DETMessage;
import com.bralalio.ro.de.connector.DETMessageFactory;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.Buffer;
import org.apache.commons.collections.BufferUtils;
import org.apache.commons.collections.buffer.UnboundedFifoBuffer;
import org.dom4j.DocumentException;
import com.bralalio.ro.de.connector.listener.ListenerThread;

/**
 * DETMessagePool 的文件实现类。 每个消息由一个已序列化的SOAPMessage对象组成，
 * 以一个文件形式存在，文件名=消息ID.扩展名。
 * 
 */

public class DETMsgPoolFileImpl extends DETMessagePool {
	/**
	 * 原始消息文件的扩展名
	 */
	public static final String MSG_FILE_ORI = ".ori";

	/**
	 * 正在被处理的消息文件的扩展名
	 */
	public static final String MSG_FILE_HDL = ".hdl";

	/**
	 * 待删除的消息文件的扩展名
	 */
	public static final String MSG_FILE_DEL = ".del";

	/**
	 * module name
	 */
	private String module;

	/**
	 * 同步的消息文件名缓冲区
	 */
	private Buffer msgBuffer = BufferUtils.synchronizedBuffer(new UnboundedFifoBuffer());

	/**
	 * 删除失败的存储管理
	 */
	private UndeletedMsgManager undeletedManager;

	/**
	 * The pool directory; its name is the pool name, and its prefix sets the pool type.
	 */
	private File filePool;

	private String path;

	/**
	 * 文件名后缀检查类
	 */
	private FileNameCheck fileNameCheck;

	/*
	 * 默认的缓冲区大小
	 */
	private int bufferSize = 5;

	/**
	 * 用文件构造消息池。 消息池设为FIFO模型。
	 * 
	 * @param poolDir,消息池的绝对目录文件
	 */
	public DETMsgPoolFileImpl(File poolDir) {
		filePool = poolDir;
		path = filePool.getPath();
		// 设置文件名后缀检查类
		fileNameCheck = new FileNameCheck(null, MSG_FILE_ORI);
		// 设置poolName
		this.poolName = filePool.getName();
		// Used as the module tag on every Debug call of this pool.
		this.module = "messagePool_" + poolName;
		// 获得删除失败的管理类
		undeletedManager = UndeletedMsgManager
				.getInstance(filePool.getAbsolutePath());
		// 按目录名设置poolType：1=发送池，2=接收池，3=发送错误池，4=接收错误池
		String _dirName = filePool.getName();
		// "err_rec_" names do not start with "rec_", so the tests stay distinct: "rec_a" is a
		// receive pool, "err_to_a" is a recoverable send pool, and a name such as "to_a" falls
		// through to the send type.
		if (_dirName.startsWith("rec_")) {
			this.poolType = DETMessagePool.TYPE_RECEIVE;
		} else if (_dirName.startsWith("err_to_")) {
			this.poolType = DETMessagePool.TYPE_RECOVERABLE_SEND;
		} else if (_dirName.startsWith("err_rec_")) {
			this.poolType = DETMessagePool.TYPE_RECOVERABLE_REV;
		} else {
			this.poolType = DETMessagePool.TYPE_SEND;
		}

		// 启动时检查消息池下文件的一致性
		Debug.debug("checking pool file consistency...", module);
		// The check runs before loadFileMsg, so .hdl files left by an interrupted run are renamed
		// back to .ori first and are buffered again.
		poolConsistencyCheck();
		Debug.debug("checking OK.", module);
		// 错误池中的消息不加载入缓冲区
		if ((this.poolType != DETMessagePool.TYPE_RECOVERABLE_REV)
				&& (this.poolType != DETMessagePool.TYPE_RECOVERABLE_SEND)) {
			// 加载缓冲区
			loadFileMsg();
		}

	}// construct

	/**
	 * 向消息缓冲区添加消息
	 */
	public void loadFileMsg() {
		// 获得路径下的原始消息文件
		String msg[] = filePool.list(fileNameCheck);
		String _path = filePool.getPath();
		if (msg != null) {
			// The loop runs while buffered <= bufferSize, so with bufferSize 5 up to six names are
			// buffered per call. Names recorded in undeletedManager are never buffered; instead,
			// deleting the file is tried again, and the record is dropped once the delete
			// succeeds.
			for (int i = 0, buffered = 0; (i < msg.length)
					&& (buffered <= bufferSize); i++) {
				String absolutePath = _path + File.separator + msg[i];
				// 检查是否在删除失败的跟踪者中
				if (undeletedManager.hasMsg(msg[i])) {
					// 再次尝试删除
					File msgFile = new File(absolutePath);
					boolean deleted = msgFile.delete();
					if (deleted) {
						undeletedManager.removeDeleteFail(msgFile);
					}
				} else {
					// 向缓冲区添加
					msgBuffer.add(msg[i]);
					buffered++;
				}
			}
		}

	}

	/**
	 * 清空消息缓冲区。
	 */
	public void clearMsgPool() {
		// Only the in-memory names are dropped and the files stay, so the next hasMoreMsg reloads
		// them from disk.
		msgBuffer.clear();
	}

	/**
	 * 得到消息池内容的大小
	 */
	public int getMsgSize() {
		// Counts the matching files on disk, not the names held in msgBuffer.
		File files[] = filePool.listFiles(fileNameCheck);
		return files.length;
	}// getMsgSize

	/**
	 * 从消息池中获取指定的消息。ori文件存在时，将其从缓冲区移除并改为hdl文件；
	 * 否则读取hdl文件。
	 * 
	 * @param msgID
	 * @return SOAPMessage
	 */
	public SOAPMessage getMsg(String msgID) throws DocumentException {
		StringBuffer fileName = new StringBuffer(msgID).append(MSG_FILE_ORI);
		SOAPMessage msg = null;
		// Dropping the name first keeps getNextMsg from handing out a message that was already
		// taken here.
		if (msgBuffer.contains(fileName.toString())) {
			msgBuffer.remove(fileName.toString());
		}
		fileName.insert(0, File.separator);
		fileName.insert(0, this.path);
		File msgFile = new File(fileName.toString());
		// checkInPool throws DETMsgPoolException when the ID resolves outside the pool directory,
		// for example "../x".
		checkInPool(msgFile);
		if (msgFile.exists()) {
			try {
				msg = MessageUtil.File2SOAPMessage(msgFile);
			} catch (Exception e) {
				e.printStackTrace();
				throw new DETMsgPoolException(e.getMessage(), e);
			}
			// 更改文件扩展名
			String fn = changeMsgFileName(msgFile, MSG_FILE_HDL);
			// The parsed message is still returned; the .ori file is recorded as a failed
			// deletion, so loadFileMsg will delete it rather than buffer it.
			if (fn == null) {
				// 记录往删除失败管理类中
				undeletedManager.addDeleteFail(msgFile);
			}
		}
		else {
			// With no .ori file, this falls back to the .hdl copy of a message that is already
			// being handled; msg stays null when neither file exists.
			msgFile = new File(this.path + File.separator + msgID
					+ MSG_FILE_HDL);
			if (msgFile.exists()) {
				// parse file to message
				try {
					msg = MessageUtil.File2SOAPMessage(msgFile);
				} catch (Exception e) {
					e.printStackTrace();
					throw new DETMsgPoolException(e.getMessage(), e);
				}
			}
		}

		return msg;
	}// getMsg

	/**
	 * 从消息池中删除一个消息。 消息文件改为del文件后交给MsgPoolFileDeleteThread删除；
	 * 改名不成功时，记录到删除失败管理类中。
	 * 
	 * @param msgID
	 */
	public void removeMsg(String msgID) {
		String ori = msgID + MSG_FILE_ORI;
		String hdl = msgID + MSG_FILE_HDL;
		File msgFile = new File(this.path + File.separator + ori);
		checkInPool(msgFile);
		if (msgBuffer.contains(ori)) {
			msgBuffer.remove(ori);
		}// if
		// .ori is tried before .hdl. On a successful rename the new path, such as <pool>/abc.del,
		// goes to MsgPoolFileDeleteThread; on failure the file is recorded so that loadFileMsg or
		// checkHdlFile retry the delete. A missing file is silently ignored.
		if (msgFile.exists()) {
			// msgID now holds the full renamed path from changeMsgFileName, or null if the rename
			// failed.
			msgID = changeMsgFileName(msgFile, MSG_FILE_DEL);
			if (msgID == null) {
				Debug.info("removeMsg: can't rename " + this.path
						+ File.separator + ori + ", put to undelMgr", module);
				this.undeletedManager.addDeleteFail(msgFile);
				Debug.info("removeMsg:  undelMgr.has=" + this.undeletedManager.hasMsg(ori), module);			
			} else {
				Debug.info("removeMsg: renamed " + path + File.separator + ori
						+ ", put to MsgPoolFileDeleteThread", module);
				MsgPoolFileDeleteThread.put(msgID);
			}
		} else {
			// 如果hdl格式的消息文件存在，则更名成del格式，再删除
			// 如果不存在，什么也不干

			msgFile = new File(this.path + File.separator + hdl);
			if (msgFile.exists()) {
				msgID = changeMsgFileName(msgFile, MSG_FILE_DEL);
				if (msgID == null) {
					Debug.info("removeMsg: can't rename " + this.path
							+ File.separator + hdl + ", put to undelMgr",
							module);
					this.undeletedManager.addDeleteFail(msgFile);
					Debug.info("removeMsg: undelMgr.has=" + this.undeletedManager.hasMsg(hdl),module);
				} else {
					Debug.info("removeMsg: renamed " + path + File.separator
							+ hdl + ", put to MsgPoolFileDeleteThread", module);
					MsgPoolFileDeleteThread.put(msgID);
				}
			}
		}
	}// removeMsg

	/**
	 * 获取消息池中的下一个消息，并将其文件改为hdl文件。改名不成功的消息被跳过。
	 * 
	 * @return 消息, 如果缓冲区里没有可取的消息，则返回null
	 */
	public SOAPMessage getNextMsg() throws DETMsgPoolException, DocumentException {
		SOAPMessage msg = null;
		Debug.debug("DETMsgPoolFileImpl will judge whether the msgBuffer is empty... ... ", module);
		// The loop ends after the first message that parses, or returns null once the buffer runs
		// out because every remaining name failed to rename.
		while (!msgBuffer.isEmpty()) {
			Debug.debug("DETMsgPoolFileImpl will get msg,that is the file name... ... ", module);
			// 获取第一个原始消息文件名
			String msgFileName = (String) msgBuffer.get();
			Debug.debug("DETMsgPoolFileImpl gain msg,that is the file name=[" + msgFileName + "]", module);

			File msgFile = new File(this.path + File.separator + msgFileName);
			Debug.debug("DETMsgPoolFileImpl  full file name=[" + this.path + File.separator + msgFileName + "]", module);

			// 从缓冲区删除文件名
			msgBuffer.remove();
			Debug.debug("DETMsgPoolFileImpl deleted the message file name in msgBuffer！", module);
			// 更改msgFile的扩展名
			String handlingFileName = changeMsgFileName(msgFile, MSG_FILE_HDL);
			if (handlingFileName == null) {
				// 改名失败，跳过该消息
				Debug.debug("DETMsgPoolFileImpl can't change msg file name,msgFileName=" + msgFileName, module);
				event("warn", "get message from pool:can't change msg file name", null,
						new MessageWrapper(msg));
				continue;
			}
			msgFile = new File(handlingFileName);
			Debug.debug("DETMsgPoolFileImpl ," + "handlingFileName=" + handlingFileName + "," + "msgFileName="
					+ msgFileName + "," + "File=" + msgFile.getPath(), module);
			// construct a message from file
			try {
				Debug.debug("DETMsgPoolFileImpl will parse the message", module);
				msg = MessageUtil.File2SOAPMessage(msgFile);
                Debug.debug("DETMsgPoolFileImpl has parsed the msgFile to SOAPMessage.", module);
			} catch (Exception e) {

				Debug.error(e, "can't get soap msg from file:"+handlingFileName, module);
				// The file already ends in .hdl here, so it leaves the buffer flow until the next
				// construction's checkHdlFile renames it back to .ori.
				throw new DETMsgPoolException(e.getMessage(), e);
			}
			break;
		}// while
		return msg;
	}
	/**
	 * 判断消息池是否还有其它未处理消息
	 * 
	 * @return
	 * @throws DETMsgPoolException 
	 */
	public boolean hasMoreMsg() throws DETMsgPoolException {
		// Refilling happens only when the buffer is empty; loadFileMsg does not skip names that
		// are already buffered.
		if (msgBuffer.isEmpty()) {
			Debug.debug("load message to msgBuffer......", module);
			loadFileMsg();
		}
		return !msgBuffer.isEmpty();
	}// hasMoreMsg

	/**
	 * 向消息池中添加一个消息。
	 */
	public void putMsg(DETMessage msg) throws DETMsgPoolException {
		try {
			String fileName = msg.getMsgID();
			String path = this.filePool.getAbsolutePath() + File.separator
					+ fileName;
			checkInPool(new File(path));
			// Exceptions here are logged and rethrown as DETMsgPoolException.
			DETMessageFactory.toFile(msg, path);
			if (poolListener != null) {
				// notify requires holding poolListener's monitor, hence the synchronized block.
				synchronized (poolListener) {
					// 监听者处于挂起状态（2）时唤醒它
					if (poolListener.getState_2() == ListenerThread.STATE_WAITING) {
						poolListener.notify();
					}
				}
			}
		} catch (Exception e) {
			Debug.error(e, "put message to pool error,msgID="+msg.getMsgID(), module);
			throw new DETMsgPoolException(e.getMessage(), e);
		} 
	}// putMsg

	/**
	 * 向消息池中添加一个消息。消息写成ori文件；如果消息来自别的池，则从原来的池中删除。
	 */
	public void putMsg(SOAPMessage msg) throws DETMsgPoolException {
		MessageWrapper mw = null;
		try {
			mw = new MessageWrapper(msg);
			
			String msgId = mw.getMessageID();
			checkInPool(new File(this.filePool.getAbsolutePath()
					+ File.separator + msgId));
			
			// 发布入池审计事件
			event(null, null, null, mw);
			// 记录原来的池名，并把消息的来源池设为本池
			String oldPoolName = mw.getMessageSourcePoolName();
			mw.setMessageSourcePoolName(this.poolName);
			// if /err to,message.error count +1
			if (this.getPoolType() == DETMessagePool.TYPE_RECOVERABLE_REV
					|| this.getPoolType() == DETMessagePool.TYPE_RECOVERABLE_SEND) {
				mw.increaseCountOfIntoErrorPool();
			}
			msg = mw.getMessage();

			String path = this.filePool.getAbsolutePath() + File.separator
					+ msgId;
			// The file is written under the bare ID and only then renamed, so the .ori name that
			// fileNameCheck lists appears only after SOAPMessage2File returns. The result of the
			// rename is not checked.
			MessageUtil.SOAPMessage2File(msg, path);
			File f = new File(path);
			changeMsgFileName(f, MSG_FILE_ORI);
			// section:delete file from old_pool
			if (oldPoolName != null && !oldPoolName.trim().equals("")) {//And the old pool name is not null.
				// A DETMsgPoolException, such as the factory's error for an unregistered name, is
				// ignored; other failures are only logged, so the put still succeeds.
				try {
					DETMessagePool pool = DETMessagePoolFactory.getInstance()
							.getMsgPool(oldPoolName);
					pool.removeMsg(msgId);
				} catch(DETMsgPoolException e){//if old pool not define in config file.
						
				} catch (Exception e) {
					Debug.error(
							e,
							"exception when remove oldPool file,pool=["
									+ oldPoolName + "],msgId=" + msgId, module);
					// else if exception,nothing to do,doing other thing.
				}
			}
			// section:notify listener
			if (poolListener != null) {
				// notify requires holding poolListener's monitor; a listener that is not waiting
				// is left alone.
				synchronized (poolListener) {
					if (poolListener.getState_2() == ListenerThread.STATE_WAITING) {
						poolListener.notify();
					}
				}
			}
		} catch (DETransportException e) {
			Debug.error(e, "DETransportException:put message to pool,msgID="
					+ mw.getMessageID(), module);
			event("error",
					"DETransportException:put message to pool", e, mw);
			throw new DETMsgPoolException(e.getMessage(), e);
		} catch (Exception e) {
			Debug.error(e, "Exception:put message to pool,msgID="
					+ mw.getMessageID(), module);
			event("error",
					"Exception:put message to pool", e, mw);
			throw new DETMsgPoolException(e.getMessage(), e);
		}

	}// putMsg

	/**
	 * 以字符串的形式返回消息池的路径，避免打印消息内容
	 */
	public String toString() {
		return "file pool:" + this.filePool.getPath();
	}

	/**
	 * 获取消息池中的所有消息。
	 */
	public List getAllMsg() throws DocumentException {
		// Reads every file matched by the .ori filter without touching msgBuffer or renaming
		// anything; the first parse failure stops it with DETMsgPoolException.
		File[] files = this.filePool
				.listFiles(new FileNameCheck(null, MSG_FILE_ORI));
		List allMsg = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			// parse file to message
			try {
				SOAPMessage message = MessageUtil.File2SOAPMessage(files[i]);
				if (message != null)
					allMsg.add(message);
			} catch (Exception e) {
				Debug.error(e, e.getMessage(), module);
				throw new DETMsgPoolException(e.getMessage(), e);
			}
		}
		return allMsg;
	}

	/**
	 * 修改文件扩展名
	 * 
	 * @param file
	 * @param extName
	 * @return String 新文件名的路径，改名失败时为null
	 */
	public String changeMsgFileName(File file, String extName) {
		String fn = null;
		if (!file.exists()) {
			return null;
		}
		if (extName == null || extName.trim().equals("")) {
			extName = MSG_FILE_HDL;
		}
		String fileName = file.getPath();
		// Only .ori and .hdl are stripped. "p/abc.ori" with ".hdl" gives "p/abc.hdl", and a bare
		// "p/abc" with ".ori" gives "p/abc.ori", but "p/abc.del" with ".hdl" gives
		// "p/abc.del.hdl".
		if (fileName.endsWith(MSG_FILE_ORI) || fileName.endsWith(MSG_FILE_HDL)) {
			fileName = fileName.substring(0, fileName.lastIndexOf("."));
		}
		fileName += extName;
		// A failed renameTo leaves fn null; callers treat null as a rename failure.
		if (file.renameTo(new File(fileName)))
			fn = fileName;
		return fn;
	}

	public String getPath() {
		return path;
	}

	/**
	 * 检查消息文件是否位于消息池目录内
	 */
	private void checkInPool(File file) {
		try {
			// Canonical paths resolve ".." and links. The trailing separator stops a sibling such
			// as "/msg/ab/x" from matching pool "/msg/a", because the base becomes "/msg/a/".
			String base = filePool.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			if (!file.getCanonicalPath().startsWith(base)) {
				throw new DETMsgPoolException("invalid message id: "
						+ file.getName());
			}
		} catch (IOException e) {
			throw new DETMsgPoolException(e.getMessage(), e);
		}
	}

	private void event(String level, String description, Throwable e,
			MessageWrapper message) { 
		TransportAuditEvent event = new TransportAuditEvent(this);
		String type = "";

		// A pool type outside the four cases leaves the event type as the empty string.
		switch (getPoolType()) {
		case DETMessagePool.TYPE_RECEIVE:
			type = "in.message.to.pool";
			break;
		case DETMessagePool.TYPE_SEND:
			type = "out.message.to.pool";
			break;
		case DETMessagePool.TYPE_RECOVERABLE_REV:
			type = "in.message.to.pool.error";
			break;
		case DETMessagePool.TYPE_RECOVERABLE_SEND:
			type = "out.message.to.pool.error";
			break;
		}
		// With no description, the text is only the stack trace of e; otherwise e's message, when
		// e is present, and then its stack trace are appended on new lines.
		if (description == null) {
			description = StringUtil.getStackTrace(e);
		} else {
			if (e != null) {
				description += "\n" + e.getMessage();
			}
			description += "\n" + StringUtil.getStackTrace(e);
		}
		event.setDescription(description);
		event.setDirection(message.getMessageDirection());
		event.setEventType(type);
		event.setExchangeMode(message.getExchangeMode());
		event.setMessageId(message.getMessageID());
		event.setRelationKey(message.getMessageRelationKeyValue());
		event.setMsgPoolName(getPoolName());
		// 设置等级，为空时不设置
		if (!StringUtil.checkNull(level)) {
			event.setLevel(level);
		}
		// 设置类型
		event.setInputType(message.getMsgInputType());

		event.publish();
	}

	private String getMsgFileName(String msgId, String extName) {
		StringBuffer sb = new StringBuffer(getPath());
		sb.append(msgId);
		if (extName == null || extName.trim().equals("")) {
			extName = MSG_FILE_HDL;
		}
		sb.append(extName);
		return sb.toString();
	}

	/**
	 * 启动时的文件一致性检查：hdl文件改回ori格式（在删除失败记录中的则删除），
	 * del文件进行删除。
	 */
	private void poolConsistencyCheck() {
		Debug.info("pool Consistency Checking...", module);
		// .hdl files are handled first because the removeMsg fallback in checkHdlFile can turn
		// them into .del files, which checkDelFile then deletes.
		checkHdlFile();
		checkDelFile();
		Debug.info("pool Consistency Checking complete.", module);
	}

	/**
	 * 检查hdl文件
	 */
	private void checkHdlFile() {
		Debug.info("checking hdl file...", module);
		String msg[] = this.filePool
				.list(new FileNameCheck(null, MSG_FILE_HDL));
		String _path = this.filePool.getPath();
		if (msg != null) {
			for (int i = 0; i < msg.length; i++) {
				String absolutePath = _path + File.separator + msg[i];
				File msgFile = new File(absolutePath);
				Debug.debug("poolConsistencyCheck: fileName=" + msg[i], module);
				Debug.debug("poolConsistencyCheck: undelMgr.hasMsg="
						+ this.undeletedManager.hasMsg(msg[i]), module);
				// 检查是否在删除失败的跟踪者中
				if (undeletedManager.hasMsg(msg[i])) {
					// 再次尝试删除
					boolean deleted = msgFile.delete();
					if (deleted) {
						Debug.info("file [" + absolutePath + "] is deleted.",
								module);
						undeletedManager.removeDeleteFail(msgFile);
					} else {// 如果删除不成功，则交给removeMsg处理
						// 获取去掉hdl之后的消息id
						String msgID = msg[i].substring(0, msg[i].lastIndexOf('.'));
						removeMsg(msgID);
					}
				} else {
					Debug.info("file [" + absolutePath + "] will be changed name.",
							module);
					// 改文件名为ori文件
					changeMsgFileName(msgFile, MSG_FILE_ORI);
				}
			}// for
		}// if
		Debug.info("checking hdl file ok.", module);
	}

	/**
	 * 检查del文件
	 */
	private void checkDelFile() {
		Debug.info("checking del file...", module);
		String msg[] = this.filePool
				.list(new FileNameCheck(null, MSG_FILE_DEL));
		String _path = this.filePool.getPath();
		if (msg != null) {
			for (int i = 0; i < msg.length; i++) {
				String absolutePath = _path + File.separator + msg[i];
				File msgFile = new File(absolutePath);
				Debug.debug("poolConsistencyCheck: fileName=" + msg[i], module);
				if (msgFile.exists()) {
					boolean deleted = msgFile.delete();
					if (!deleted) {
						Debug.info("file [" + absolutePath
								+ "] can't be deleted,"
								+ "will be put into MsgPoolFileDeleteThread.",
								module);
						// The full path is queued, the same form that removeMsg passes.
						MsgPoolFileDeleteThread.put(absolutePath);
					} else {
						Debug.info("file [" + absolutePath + "] is deleted.",
								module);
					}
				}
			}
		}
		Debug.info("checking del file ok.", module);
	}

	/** test method measuring put and remove time */
	public static void main(String[] args) {

		// count sums the milliseconds spent in removeMsg and count2 those in putMsg over 1000
		// rounds, each round using a freshly built pool on the same directory.
		int count = 0;
		int count2 = 0;
		for (int i = 0; i < 1000; i++) {
			File f = new File("d:/msg/a");
			System.out.println(f.exists());
			DETMsgPoolFileImpl pool = new DETMsgPoolFileImpl(f);
			MessageWrapper mw = new MessageWrapper();
			mw.setMessageID("aaa");
			long st = System.currentTimeMillis();

			pool.putMsg(mw.getMessage());
			long et = System.currentTimeMillis();
			count2 += (et - st);

			st = System.currentTimeMillis();
			pool.removeMsg(mw.getMessageID());
			et = System.currentTimeMillis();
			count += (et - st);
		}
		System.out.println("put used time:" + count2);
		System.out.println("remove used time:" + count);
	}

}// class DETMsgPoolFileImpl
