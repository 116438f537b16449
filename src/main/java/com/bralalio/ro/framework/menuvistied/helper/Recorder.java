/*
 * Collects user action records (login, logout, entering and leaving applications) in a shared
 * per-user cache held by a single instance. Once the cache reaches the configured size, every
 * cached record is passed to each configured IActionRecorder, the cache is emptied, and the
 * records are inserted into RO_ACTIONRECORD over a connection opened for that flush. Only addJob
 * is public and it is synchronized, so flush and save always run under the same lock.
 */
package com.bralalio.ro.framework.menuvistied.helper;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.actionrecord.conf.RecordConf;
import com.bralalio.resourceone.actionrecord.handler.IActionRecorder;
import com.bralalio.resourceone.actionrecord.handler.RecordCache;
import com.bralalio.resourceone.actionrecord.vo.RoActionRecord;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户行为（登录、注销、进入和离开应用）的记录器：记录开启时（RecordConf）先按用户缓存，
 * 缓存满（RecordConf.getCacheSize()）后交给配置的记录处理类（IActionRecorder）逐条处理，再写入RO_ACTIONRECORD。
 */
public class Recorder {

	private static Log log = LogFactory.getFactory().getInstance(Recorder.class);

	private static final String module = "Recorder";

	private static Recorder recorder = new Recorder();

	/**
	 * Shared by all callers and guarded by the lock on addJob; flush empties it.
	 */
	private RecordCache cache = new RecordCache();

	private Recorder() {
	}

	public static Recorder getInstance() {
		return recorder;
	}

	/**
	 * 加入一条行为记录；记录未开启时忽略
	 */
	public synchronized void addJob(RoActionRecord record) {
		// RecordConf is checked on every call, so disabling recording takes effect at once.
		// Records already cached stay there until the next flush.
		if (record == null || !RecordConf.isEnabled())
			return;
		String userId = record.getUserid();
		cache.addRecord(record, userId);
		// Math.max keeps the threshold at least 1, so a configured size of 0 or less flushes on
		// every record. With a size of 50, the record that brings the cache size to 50 triggers
		// the flush.
		if (cache.getSize() >= Math.max(1, RecordConf.getCacheSize()))
			flush();
	}

	private void flush() {
		// The recorder classes are instantiated again on each flush, so changes to the configured
		// class list apply to the next flush.
		List recorders = getRecorders();
		List all = new ArrayList();
		for (Iterator users = cache.getRecordCache().values().iterator(); users.hasNext();) {
			List records = (List) users.next();
			for (int i = 0; i < records.size(); i++) {
				for (int j = 0; j < recorders.size(); j++) {
					// A RuntimeException from one recorder is logged and does not stop the other
					// recorders or the database insert for this record.
					try {
						((IActionRecorder) recorders.get(j)).record((RoActionRecord) records.get(i));
					} catch (RuntimeException e) {
						log.error("action record failed", e, module);
					}
				}
				all.add(records.get(i));
			}
		}
		// The cache is emptied before saving, so records whose insert fails are not retried.
		cache.reset();
		save(all);
	}

	/**
	 * 记录处理类只做处理，由记录器将行为记录写入RO_ACTIONRECORD
	 */
	private void save(List records) {
		Connection conn = null;
		PreparedStatement pstm = null;
		try {
			conn = ServerUtil.getConnection();
			// One insert per record on a single statement. The first failure is logged and skips
			// the remaining records, and the connection is always closed afterwards.
			pstm = conn.prepareStatement("INSERT INTO RO_ACTIONRECORD (USERID,USERNAME,PERSONUUID,IDTYPE,IP,ORGUUID,ORGNAME,"
					+ "LOGINMODE,LOGINID,RTIME,ACTIONTYPE,APPUUID,APPNAME,DURATION) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			for (int i = 0; i < records.size(); i++) {
				RoActionRecord r = (RoActionRecord) records.get(i);
				Object[] values = { r.getUserid(), r.getUserName(), r.getPersonuuid(), r.getIdType(), r.getIp(),
						r.getOrguuid(), r.getOrgName(), r.getLoginMode(), r.getLoginid(), r.getRtime(),
						r.getActiontype(), r.getAppuuid(), r.getAppname(), r.getDuration() };
				// The order of the values must match the column list in the INSERT above, one
				// parameter each.
				for (int j = 0; j < values.length; j++)
					pstm.setObject(j + 1, values[j]);
				pstm.executeUpdate();
			}
		} catch (Exception e) {
			log.error("save action records failed", e, module);
		} finally {
			ServerUtil.destroy(pstm, null, log, module);
			ServerUtil.closeConntion(conn, log, module);
		}
	}

	private List getRecorders() {
		List recorders = new ArrayList();
		// A null class list gives no recorders, and records are then only saved.
		List classes = RecordConf.getImplClasses();
		if (classes == null)
			return recorders;
		for (int i = 0; i < classes.size(); i++) {
			String className = String.valueOf(classes.get(i));
			try {
				// A class that cannot be loaded or is not an IActionRecorder fails the cast inside
				// the try, so it is logged and skipped.
				recorders.add((IActionRecorder) Class.forName(className).newInstance());
			} catch (Exception e) {
				log.error("load action recorder " + className + " failed", e, module);
			}
		}
		return recorders;
	}
}
