/*
 * Keeps a per-pool list of message file names whose deletion failed, mirrored in a text record so
 * the list survives restarts. getInstance gives one manager per pool path. The constructor derives
 * the record file and pool name from that path, creates the record if it is absent and loads this
 * pool's line into the static cache shared by all managers. addDeleteFail and removeDeleteFail
 * change the list and rewrite the whole record, while hasMsg answers from the cache without
 * reading the file.
 */
package com.bralalio.ro.de.connector.msgpool.fileimpl;

import com.bralalio.ro.de.common.util.Debug;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * <p>Description: 记录未被正常删除的消息文件</p>
 */
public class UndeletedMsgManager {
	private static final String module = UndeletedMsgManager.class.getName();
	private static final String RECORD_FILENAME = "undelete.dat";
	/**
	 * Managers are keyed by the exact pool string passed to getInstance, so two spellings of one
	 * directory get separate managers.
	 */
	private static Map managerMap = new HashMap();
	/**
	 * Maps each pool name to its list of file names and is shared by every manager, so saveRecord
	 * writes every entry, not only this pool's.
	 */
	private static Map undeletedCache = new HashMap();
	private String undeletedFile;
	private String poolName;

	/**
	 * constructor
	 * @param pool pool path
	 */
	private UndeletedMsgManager(String pool) {
		// For pool "/data/msg/poolA" the record becomes "/data/msg/undelete.dat" and poolName
		// becomes "poolA", so pools under one parent share one record file.
		File poolDir = new File(pool);
		String parentDir = poolDir.getParent();
		if (!parentDir.endsWith(File.separator)) {
			parentDir = parentDir + File.separator;
		}
		undeletedFile = parentDir + RECORD_FILENAME;
		poolName = poolDir.getName();
		File undeleted = new File(undeletedFile);
		if (!undeleted.exists()) {
			try {
				undeleted.createNewFile();
			} catch (IOException ex) {
				Debug.warn("创建未被正常删除的消息文件记录时出现异常" + "[File=" + undeletedFile
						+ ", Exception= " + ex.getMessage() + "]", module);
			}
		}
		loadRecord();
	}

	/**
	 * 获得消息处理工具实例
	 * @param pool 消息池的根路径名
	 * @return 工具实例
	 */
	protected static UndeletedMsgManager getInstance(String pool) {
		UndeletedMsgManager manager = (UndeletedMsgManager) managerMap
				.get(pool);
		if (manager == null) {
			manager = new UndeletedMsgManager(pool);
			managerMap.put(pool, manager);
		}
		return manager;
	}

	/**
	 * 记录删除失败的消息文件
	 * @param undeletedMsg 消息文件
	 */
	protected synchronized void addDeleteFail(File undeletedMsg) {
		String cachedName = undeletedMsg.getName();
		// Only a file still on disk is recorded, and its name is appended even if it is already
		// listed; removeDeleteFail later drops every copy.
		if (undeletedMsg.exists()) {
			List undeletedList = (List) undeletedCache.get(poolName);
			if (undeletedList == null) {
				undeletedList = new ArrayList();
			}
			undeletedList.add(cachedName);
			undeletedCache.put(poolName, undeletedList);
			saveRecord();
		}
	}

	/**
	 * 从记录中删除消息
	 * @param undeletedMsg 消息文件
	 */
	protected synchronized void removeDeleteFail(File undeletedMsg) {
		String cachedName = undeletedMsg.getName();
		List undeletedList = (List) undeletedCache.get(poolName);
		if (undeletedList != null) {
			// List.remove drops one occurrence per call, so looping until it returns false removes
			// duplicates too.
			while (undeletedList.remove(cachedName)) {
			}
		}
		// The record is rewritten even when nothing was removed.
		saveRecord();
	}

	/**
	 * 确认消息是否未被正常删除
	 * @param filename 消息文件名
	 * @return 如果该消息未被正常删除，则返回true；否则，返回false
	 */
	protected boolean hasMsg(String filename) {
		List undeletedList = (List) undeletedCache.get(poolName);
		if (undeletedList == null) {
			return false;
		}
		return undeletedList.contains(filename);
	}

	/**
	 * 保存未被正常删除的消息文件信息
	 */
	private void saveRecord() {
		FileOutputStream fos = null;
		ByteArrayInputStream bis = null;
		try {
			// Opening the stream truncates the record before the new content is built.
			fos = new FileOutputStream(undeletedFile);
			StringBuffer content = new StringBuffer();
			Set keySet = undeletedCache.keySet();
			if (keySet == null) {
				return;
			}
			Iterator itr = keySet.iterator();
			while (itr.hasNext()) {
				String poolName = (String) itr.next();
				List undeletedList = (List) undeletedCache.get(poolName);
				if (undeletedList == null) {
					continue;
				}
				// Each pool becomes one line of the form name=list with a trailing comma, for
				// example "poolA=m1,m2,\n". The bytes use the platform default charset, which
				// FileReader also uses on load.
				content.append(poolName).append("=");
				for (int i = 0; i < undeletedList.size(); i++) {
					content.append(undeletedList.get(i)).append(",");
				}
				content.append("\n");
			}
			bis = new ByteArrayInputStream(content.toString().getBytes());
			byte[] buf = new byte[1024];
			int readLen;
			while ((readLen = bis.read(buf, 0, buf.length)) > 0) {
				fos.write(buf, 0, readLen);
			}
			fos.flush();
		} catch (IOException ex) {
			Debug.warn(ex, "exception when:save file that record msg not deleted normally"
					+ "[File=" + undeletedFile + ", Exception= "
					+ ex.getMessage() + "]", module);
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
			} catch (IOException ex1) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ex1) {
			}
		}
	}

	/**
	 * 加载未被正常删除的消息文件信息
	 */
	private void loadRecord() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(undeletedFile));
			String line;
			while ((line = in.readLine()) != null) {
				// The pool name is the text before the first '='. For "poolA=m1,m2,"
				// StringTokenizer yields m1 and m2 and skips the empty token after the last comma,
				// and a repeated name is kept only once.
				int sepIndex = line.indexOf("=");
				String _poolname = line.substring(0, sepIndex);
				String _nameList = line.substring(sepIndex + 1, line.length());
				List undeletedList = new ArrayList();
				StringTokenizer token = new StringTokenizer(_nameList.toString(), ",");
				while(token.hasMoreTokens()){
					String cachedName = token.nextToken();
					if(!undeletedList.contains(cachedName)){
						undeletedList.add(cachedName);
					}
				}
				// Only this pool's own list is taken: the record also holds the lists of pools under
				// other parents, written when they were last saved, which would overwrite theirs.
				if (_poolname.equals(poolName)) {
					undeletedCache.put(_poolname, undeletedList);
				}
			}
		} catch (IOException ex) {
			Debug.warn("exception when: load file that record msg not deleted normally"
					+ "[File=" + undeletedFile + ", Exception= "
					+ ex.getMessage() + "]", module);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex1) {
			}
		}
	}
}
