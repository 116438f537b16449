/*
 * Keeps a static in-memory cache of job rows read through DeJobSearchDAO, plus a scheduler status
 * string that starts as "stop". getAllJobList reloads the cache from the database on request and
 * otherwise returns it unchanged. findDeJobSearchVO and getJobStatus scan that cache by job id.
 * setJobStatus changes the cached row and writes the new status through DeJobRuntimeDAO inside a
 * transaction. Cache lookups find nothing until getAllJobList(true) has run. The static fields
 * have no synchronization.
 */
package com.bralalio.ro.service.schedule;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.common.util.transaction.TransactionException;
import com.bralalio.ro.service.common.util.transaction.TransactionUtil;
import com.bralalio.ro.service.schedule.db.dao.DeJobRuntimeDAO;
import com.bralalio.ro.service.schedule.db.dao.DeJobSearchDAO;
import com.bralalio.ro.service.schedule.db.model.DeJobSearchVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class ScheduleJobPropertis {

	private static final String module = ScheduleJobPropertis.class.getName();

	private static String schedule_status = "stop";

	/**
	 * Holds DeJobSearchVO objects. A refresh replaces this list, and other methods also edit its
	 * elements in place.
	 */
	private static List allJobListCache = new ArrayList();
	
	protected static void setSchedule_status(String schedule_status) {
		ScheduleJobPropertis.schedule_status = schedule_status;
	}

	protected static String getSchedule_status() {
		return ScheduleJobPropertis.schedule_status;
	}

	/**
	 * @param isFromDb
	 *            false 使用缓存
	 * */
	protected static List getAllJobList(boolean isFromDb) throws TimeJobException {
		if (isFromDb ){
			// Clearing also empties any list reference handed out earlier. If the query below then
			// fails, the cache stays empty and TimeJobException is thrown.
			allJobListCache.clear();
			Connection conn = null;
			try {
				conn = TransactionUtil.getConnection();
				DAOFactory daofactory = new DAOFactory(conn);
				DeJobSearchDAO searchdao = new DeJobSearchDAO();
				daofactory.setDAO(searchdao);
				allJobListCache = daofactory.find(new DeJobSearchVO());
			} catch (TransactionException e) {
				Debug.error(e, "获得所有定时任务列表时出现异常", module);
				throw new TimeJobException("获得所有定时任务列表时出现异常，");
			} catch (DAOException e) {
				Debug.error(e, "获得所有定时任务列表时出现异常", module);
				throw new TimeJobException("获得所有定时任务列表时出现异常，");
			} finally {
				TransactionUtil.closeConnection(conn);
			}
		}
		return allJobListCache;
	}

	/**
	 * Returns the first cached row whose id equals jobid, or null when none does. jobid must not
	 * be null.
	 */
	protected static DeJobSearchVO findDeJobSearchVO(String jobid, boolean isFromDb) throws TimeJobException {
		List list = getAllJobList(isFromDb);
		DeJobSearchVO vo = null;
		for (int i = 0; i < list.size(); i++) {
			DeJobSearchVO searchvo = (DeJobSearchVO) list.get(i);
			if (jobid.equals(searchvo.getJobId())) {
				vo = searchvo;
				break;
			}
		}
		return vo;
	}

	protected static void setJobStatus(String jobid, String jobStatus) {
		String jobuuid = "";
		// If no cached row matches, jobuuid stays as initialised and the DAO update below still
		// runs with it.
		for (int i = 0; i < allJobListCache.size(); i++) {
			DeJobSearchVO dejobSearchVo = (DeJobSearchVO) allJobListCache.get(i);
			if (dejobSearchVo.getJobId().equals(jobid)) {
				dejobSearchVo.setJobstatus(jobStatus);
				jobuuid = dejobSearchVo.getJobUuid();
				break;
			}
		}
		Connection conn = null;
		boolean beganTransaction = false;// 是否启动了一个Transaction，如果有没有启动则不许要提交或回滚
		// The cached row is changed before this write. Failures are only logged, not thrown, so
		// the cache can end up differing from the stored status.
		try {
			// 启动事务
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();

			DeJobRuntimeDAO dao = new DeJobRuntimeDAO();
			dao.setConnection(conn);
			dao.setJobuuid(jobuuid);
			dao.setJobstatus(jobStatus);
			dao.update(true);

			// 提交事务
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, "设置任务状态时出现异常", module);
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, "设置任务状态时出现异常", module);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	protected static String getJobStatus(String jobid, boolean isFromDb) {
		// Used as-is when no cached row matches, so the method then returns a fresh object's
		// status.
		DeJobSearchVO vo = new DeJobSearchVO();
		for (int i = 0; i < allJobListCache.size(); i++) {
			DeJobSearchVO dejobSearchVo = (DeJobSearchVO) allJobListCache.get(i);
			if (dejobSearchVo.getJobId().equals(jobid)) {
				vo = dejobSearchVo;
				break;
			}
		}
		if (isFromDb) {
			Connection conn = null;
			try {
				conn = TransactionUtil.getConnection();
				DAOFactory daofactory = new DAOFactory(conn);
				DeJobSearchDAO searchdao = new DeJobSearchDAO();
				// The query uses the job id of the matched cached row, not the jobid argument, so
				// it is unset when nothing matched.
				searchdao.setJobId(vo.getJobId());
				daofactory.setDAO(searchdao);
				List list = daofactory.find(new DeJobSearchVO());
				if (list.size() >= 1) {
					DeJobSearchVO searchvo = (DeJobSearchVO) list.get(0);
					// Only the first row is used. Its status is copied onto the cached object, so
					// a database read also refreshes the cache entry.
					vo.setJobstatus(searchvo.getJobstatus());
				}

			} catch (TransactionException e) {
				Debug.error(e, "获得任务状态时出现异常", module);
			} catch (DAOException e) {
				Debug.error(e, "获得任务状态时出现异常", module);
			} finally {
				TransactionUtil.closeConnection(conn);
			}
		}
		return vo.getJobstatus();
	}
}
