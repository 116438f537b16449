/*
 * Runs an organisation merge as a Runnable. initThread stores the user and three encoded parameter
 * strings, and run then does the whole merge under the static LOCK, using one connection and one
 * transaction. run first parses the strings (getMergeInfo) and, for a merge into a new
 * organisation, creates it (createNewOrg). It then writes a history row and moves each merged
 * organisation according to its save type. Next it calls the merge extension point, then commits
 * and writes an audit record; any exception rolls back and writes a failure audit. The public
 * static processState names the current stage: "mergerorg", "mergeperson", "roleoperate", "end" or
 * "error".
 */
package com.bralalio.ro.framework.org.orgoperate.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.OperatedOrg;
import com.bralalio.resourceone.sdk.extension.OrgManageExtendException;
import com.bralalio.resourceone.sdk.extension.OrgOperateOption;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.ro.framework.audit.RoneAudit;
import com.bralalio.ro.framework.audit.constant.RoneAuditConstant;
import com.bralalio.ro.framework.customfield.constant.CustomfieldConstant;
import com.bralalio.ro.framework.customfield.util.CustomfieldUtil;
import com.bralalio.ro.framework.org.extension.OrgExtensionManager;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.orgoperate.model.OrghistoryVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class OrgMergeThread implements Runnable
{
	//OrgMergeThread Lock;
	public static final Object LOCK = new Object();
	private static Log log =
		LogFactory.getFactory().getInstance(OrgMergeThread.class);
	private String module = "OrgMergeThread";
	/**
	 * Message arguments for the I18Util log lines; it is still the empty array when the success
	 * message is logged and is set to the joined names only afterwards.
	 */
	private Object[] args = new Object[0];

	//用户信息
	UserInfo userinfo = null;
	//合并参数
	private String mergeinfo = null;
	//被合并组织的数据
	private String mergeorginfo = null;
	private String[] mergeinfoArray = null;
	private String[] mergeorginfoArray = null;
	//机构扩展信息
	private String mergeinfoOrgExt = null;
	//合并类型：mergenew-合并到新建机构，其他-合并到选择的机构
	String mergetype = null;
	//新建组织的参数
	private String neworgname = null;
	private String code = null;
	private String ename = null;
	private String sequence = null;
	private Integer sequenceno = null;
	private String grade = null;
	private String grop = null;
	private String contact = null;
	private String memo = null;
	private String neworgparentname = null;
	private String neworgparentuuid = null;
	private String neworguuid = null;
	private String newlevelcode = null;
	//被合并组织的参数
	private String mergeorgnames = "";
	private String mergeorguuids = "";
	private String savetypes = "";
	/**
	 * Parallel arrays filled by getMergeInfo: index i of each one describes the same merged
	 * organisation, and run walks them by orguuidArray.length.
	 */
	private String[] orguuidArray = null;
	private String[] orgnameArray = null;
	private String[] savetypeArray = null;
	//合并的时间
	private Timestamp currentTime = null;
	//处理状态
	public static String processState = "";
	/**
	 * 被调用方法的参数初始化
	 *
	 * @param userinfo   用户
	 * @param mergeinfo  合并信息
	 * @param mergeorginfo  被合并信息
	 * @param mergeinfoOrgExt  合并机构扩展字段信息
	 */
	public void initThread(UserInfo userinfo, String mergeinfo, String mergeorginfo, String mergeinfoOrgExt)
	{
		// Only stores the raw strings; parsing happens in run, inside the lock, so initThread must
		// be called before run.
		this.userinfo = userinfo;
		this.mergeinfo = mergeinfo;
		this.mergeorginfo = mergeorginfo;
		this.mergeinfoOrgExt = mergeinfoOrgExt;
	}

	/**
	*执行组织合并
	*
	*/
	public void run()
	{
		Connection conn = null;
		//deal with audit
		String msg = "";
		// Defaults to 1 for the failure audit when the run fails before the number of merged
		// organisations is known.
		int numCount = 1;

		log.debug("OrgMergeThread start !!!", module);
		try
		{
			synchronized (LOCK)
			{
				conn = DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
				processState = "mergerorg";
				log.debug("process mergerorg start !!!", module);
				// All three handlers share conn, so their work is part of the one transaction
				// committed or rolled back below.
				OrgHandler orgHandler = new OrgHandler(conn);
				OrgOperateHandler orgOperateHandler = new OrgOperateHandler(conn);

				OrgSynchronizHandler orgSynchronizHandler = new OrgSynchronizHandler(conn);
				//获取合并参数
				getMergeInfo(orgHandler);
				//设置事务处理方式为不自动提交
				conn.setAutoCommit(false);
				//deal with merge orgstructure
				//建立新的组织结构
				RoOrgVO orgVO = new RoOrgVO();
				if (OrgConstant.ORG_OPERATE_MERGETYPE_NEW.equals(mergetype))
				{
					orgVO = createNewOrg(orgHandler);
				}
				//添加组织历史变更信息
				addHistory(orgOperateHandler);
				//处理人员信息
				//调整被合并组织内的人员组织信息，包括角色等信息

				processState = "mergeperson";
				log.debug("process mergeperson start !!!", module);
				OperatedOrg operated = null;
				HrOrg operatedOrg = null;
				List operateds = new ArrayList();
				// The loop trusts orgnameArray and savetypeArray to be at least as long as
				// orguuidArray.
				for (int i = 0; i < orguuidArray.length; i++)
				{
					operated = new OperatedOrg();
					operatedOrg = new HrOrg();
					operatedOrg.setUuid(orguuidArray[i]);
					operatedOrg.setName(orgnameArray[i]);
					operated.setOperatedOrg(operatedOrg);
					operated.setSaveType(savetypeArray[i]);
					// The parent is read before the organisation is handled below, so the
					// extension point receives the parent the organisation had at this step.
					HrOrg oldParentOrg = this.getParentOrgUuid(orguuidArray[i], conn);
					operated.setOldParentOrg(oldParentOrg);
					operateds.add(operated);
					// The save type picks one of three paths: SAVE_ALL, SAVE_SUB, or any other
					// value, which takes the operateNotSave path.
					if (savetypeArray[i].equals(OrgConstant.ORG_OPERATE_SAVE_ALL))
					{
						//保存下级组织和人员
						orgSynchronizHandler.operateSaveAll(orguuidArray[i], neworguuid);
					}
					else if (savetypeArray[i].equals(OrgConstant.ORG_OPERATE_SAVE_SUB))
					{
						//改变组织结构信息，调整人员信息
						orgSynchronizHandler.operateSaveSuborg(orguuidArray[i], neworguuid, newlevelcode, userinfo);
					}
					else
					{
						//只调整人员信息
						orgSynchronizHandler.operateNotSave(orguuidArray[i], neworguuid, userinfo);
					}
					log.debug("orgOperate over:" + "orgnameArray[" + i + "]=" + orgnameArray[i] + ";" +
						"orguuidArray[" + i + "]=" + orguuidArray[i] + ";" +
						"savetypeArray[" + i + "]=" + savetypeArray[i], module);
				}

				//扩展点的调用处理角色

				processState = "roleoperate";
				log.debug("process roleoperate start !!!", module);
				OrgOperateOption option = new OrgOperateOption();
				option.setMergeType(mergetype);
				// The united organisation is passed only for a merge into a new organisation. For
				// a merge into a chosen one, getMergeInfo never sets neworgparentuuid or
				// neworgparentname, so the parent below carries nulls.
				if (option.isMergeNew())
				{
					HrOrg uniteOrg = new HrOrg();
					uniteOrg.setUuid(neworguuid);
					uniteOrg.setName(neworgname);
					uniteOrg.setOrgcode(code);
					option.setUniteOrg(uniteOrg);
				}
				HrOrg parentOrg = new HrOrg();
				parentOrg.setUuid(neworgparentuuid);
				parentOrg.setName(neworgparentname);
				option.setParentOrg(parentOrg);

				// Runs before the commit, so an exception from an extension rolls back the
				// organisation, history and personnel changes made above.
				OrgExtensionManager.doOrgMerge(option, operateds);

				processState = "end";
				log.debug("process end !!!", module);
				//提交事务处理
				conn.commit();
				// Autocommit is restored before the connection is closed in the finally block.
				conn.setAutoCommit(true);
				log.debug(I18Util.getMessage("orgmerge.operate.succeed", args),
					module);
				//deal with audit
				args = new Object[]
					{
					StringUtil.join(",", orgnameArray), neworgname};
				// For example, merging organisations named A and B into C gives 合并组织【A,B】到组织【C】.
				// msg is built only here, so a failure audit carries an empty message unless the
				// failure comes after this line.
				msg = "合并组织【" + StringUtil.join(",", orgnameArray) + "】到组织【" +
					neworgname + "】";
				// The audit count is the number of merged organisations, for example 2 for A and
				// B.
				numCount = orgnameArray.length;
				auditRecord(userinfo, msg, true, numCount, "组织合并", "RO_MERGE_ORG");
			}
		}
		catch (Exception e)
		{
			processState = "error";
			log.error(I18Util.getMessage("orgmerge.operate.fail", args), e,
				module);
			//事务处理回滚
			try
			{
				// Rollback is attempted only after autocommit has been switched off, that is, once
				// parsing has finished.
				if (conn != null && !conn.getAutoCommit())
				{
					conn.rollback();
					conn.setAutoCommit(true);
				}
			}
			catch (SQLException e1)
			{
				log.error(I18Util.getMessage("common.database.connect.closefail") + e1.getMessage(), e1, module);
			}
			//deal with audit
			args = new Object[]
				{
				StringUtil.join(",", orgnameArray), neworgname};
			auditRecord(userinfo, msg, false, numCount, "组织合并", "RO_MERGE_ORG");
		}
		finally
		{
			try
			{
				// The connection is closed on both the success and the failure path.
				if (conn != null)
				{
					conn.close();
				}
			}
			catch (SQLException e1)
			{
				log.error(I18Util.getMessage("common.database.connect.closefail") + e1.getMessage(), e1, module);
			}
		}
	}

	/**
	 * 获取合并参数
	 *
	 * @param orgHandler OrgHandler
	 * @throws DAOException
	 * @throws SQLException
	 */
	private void getMergeInfo(OrgHandler orgHandler) throws DAOException, SQLException
	{
		log.debug("mergeinfo=" + mergeinfo, module);
		log.debug("mergeorginfo=" + mergeorginfo, module);
		// The local split keeps empty fields between delimiters: "a;;b" gives ["a","","b"]. That
		// keeps the fixed positions 0 to 10 read below in place; a trailing ";" adds no field,
		// while a leading one gives an empty first field.
		mergeinfoArray = split(mergeinfo, ";");
		mergeorginfoArray = StringUtil.split(mergeorginfo, ";");
		log.debug("mergeinfoArray=" + mergeinfoArray.length, module);
		log.debug("mergeorginfoArray=" + mergeorginfoArray.length, module);
		mergetype = mergeinfoArray[0];
		log.debug("mergetype=" + mergetype, module);
		mergeorgnames = "";
		mergeorguuids = "";
		savetypes = "";
		// The first field is the count n, followed by n name/uuid pairs and then n save types. For
		// "2;A;ua;B;ub;s1;s2", i=1 reads A, ua and index 5 (s1), and i=2 reads B, ub and index 6
		// (s2). A non-numeric count throws NumberFormatException, which run treats as a failed
		// merge.
		int len = Integer.parseInt(mergeorginfoArray[0]);
		for (int i = 1; i <= len; i++)
		{
			mergeorgnames += mergeorginfoArray[2 * i - 1] + ";";
			mergeorguuids += mergeorginfoArray[2 * i] + ";";
			savetypes += mergeorginfoArray[2 * len + i] + ";";
		}
		log.debug("mergeorgnames=" + mergeorgnames, module);
		log.debug("mergeorguuids=" + mergeorguuids, module);
		log.debug("savetypes=" + savetypes, module);
		orgnameArray = StringUtil.split(mergeorgnames, ";");
		orguuidArray = StringUtil.split(mergeorguuids, ";");
		savetypeArray = StringUtil.split(savetypes, ";");
		log.debug("orgnameArray=" + orgnameArray.length, module);
		log.debug("orguuidArray=" + orguuidArray.length, module);
		log.debug("savetypeArray=" + savetypeArray.length, module);
		//系统时间
		currentTime = new Timestamp(System.currentTimeMillis());
		if (OrgConstant.ORG_OPERATE_MERGETYPE_NEW.equals(mergetype))
		{
			//合并到新组织
			neworgname = mergeinfoArray[1];
			code = mergeinfoArray[2];
			ename = mergeinfoArray[3];
			sequence = mergeinfoArray[4];
			grade = mergeinfoArray[5];
			grop = mergeinfoArray[6];
			contact = mergeinfoArray[7];
			memo = mergeinfoArray[8];
			// An empty parent field puts the new organisation under OrgConstant.TOPORGUUID, and
			// neworgparentname is then left unset.
			if (mergeinfoArray[9] == null || mergeinfoArray[9].equals(""))
			{
				neworgparentuuid = OrgConstant.TOPORGUUID;
			}
			else
			{
				neworgparentname = mergeinfoArray[9];
				neworgparentuuid = mergeinfoArray[10];
			}
			// A blank sequence falls back to OrgHandler.getLastSequence for the chosen parent; a
			// non-numeric one throws NumberFormatException.
			if (sequence != null && !sequence.equals(""))
			{
				sequenceno = Integer.valueOf(sequence);
			}
			else
			{
				sequenceno = new Integer(orgHandler.getLastSequence(neworgparentuuid));

			}
			log.debug("neworg info:", module);
			log.debug("neworgname=" + neworgname, module);
			log.debug("code=" + code, module);
			log.debug("ename=" + ename, module);
			log.debug("sequenceno=" + sequenceno, module);
			log.debug("grade=" + grade, module);
			log.debug("grop=" + grop, module);
			log.debug("contact=" + contact, module);
			log.debug("memo=" + memo, module);
			log.debug("neworgparentname=" + neworgparentname, module);
			log.debug("neworgparentuuid=" + neworgparentuuid, module);
			// A fresh uuid is made here. It is used for the new organisation row, the history row,
			// the extension fields and as the target of every synchronize call.
			neworguuid = new UUIDHex().toString();
			// For a new organisation the level code is requested from OrgHandler using the parent
			// uuid; for a chosen target it is that organisation's own level code.
			newlevelcode = orgHandler.getOrgLevelCode(neworgparentuuid);
			log.debug("neworguuid=" + neworguuid, module);
			log.debug("newlevelcode=" + newlevelcode, module);
		}
		else
		{
			// For a merge into an existing organisation only positions 1 and 2 (name and uuid) are
			// read.
			neworgname = mergeinfoArray[1];
			neworguuid = mergeinfoArray[2];
			log.debug("selectorg info:", module);
			log.debug("neworgname=" + neworgname, module);
			log.debug("neworguuid=" + neworguuid, module);
			//取的选取的组织的层级代码
			RoOrgVO targetOrgVO = new RoOrgVO();
			targetOrgVO.setOrguuid(neworguuid);
			// Loads the target row to read its level code; the sequence and parent fields are not
			// filled in this branch.
			targetOrgVO = orgHandler.findByPrimaryKey(targetOrgVO);
			newlevelcode = targetOrgVO.getOrglevelcode();
			log.debug("newlevelcode=" + newlevelcode, module);
		}
	}

	/**
	 * 合并到新组织，建立新的组织结构
	 *
	 * @param orgHandler OrgHandler
	 * @throws Exception
	 * @return RoOrgVO
	 */
	private RoOrgVO createNewOrg(OrgHandler orgHandler) throws Exception
	{
		// Every value comes from fields set by getMergeInfo, so that method must already have run.
		RoOrgVO orgVO = new RoOrgVO();
		//ORGUUID--新组织的ID
		orgVO.setOrguuid(neworguuid);
		//-- 中文名称
		orgVO.setCnname(neworgname);
		//-- 英文名称
		orgVO.setEnname(ename);
		//-- 组织编码
		orgVO.setOrgcode(code);
		//-- 联系人
		orgVO.setContact(contact);
		//-- 组织级别；
		orgVO.setOrggrade(grade);
		//-- 组织性质；
		orgVO.setOrgprop(grop);
		//-- 层级
		orgVO.setOrglevel(orgHandler.getOrgLevel(neworgparentuuid));
		//-- 层级代码
		orgVO.setOrglevelcode(newlevelcode);
		//-- 组织序号
		orgVO.setSequenceno(sequenceno);
		//-- 级别内顺序
		orgVO.setSerialindex(sequenceno);
		//-- 状态
		orgVO.setStatus(OrgConstant.ORG_STATUS_NORMAL);
		//-- 删除类型
		orgVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
		//-- 上级结点编号
		orgVO.setParentorguuid(neworgparentuuid);
		//-- 创建时间
		orgVO.setCreatetime(currentTime);
		//-- 创建人
		orgVO.setCreateuser(userinfo.getUserID());
		//-- 备注
		orgVO.setMemo(memo);
		// Extension fields are stored for neworguuid after the create call; they are handled only
		// on this path, so a merge into an existing organisation ignores mergeinfoOrgExt.
		orgHandler.create(orgVO);
		//处理机构扩展字段
		doCustomfieldExtValue();

		log.debug("creat new org success !!!", module);
		return orgVO;
	}

	/**
	 * 处理机构扩展字段
	 * @throws Exception
	 */
	private void doCustomfieldExtValue() throws Exception
	{
		log.
			debug("start doCustomfieldExtValue", module);
		log.debug("mergeinfoOrgExt = " + mergeinfoOrgExt, module);
		if (mergeinfoOrgExt != null && !"".equals(mergeinfoOrgExt))
		{
			Map request = getRequestMap(mergeinfoOrgExt);

			CustomfieldUtil.doCustomfieldExtValue(CustomfieldConstant.TABLE_ORG, CustomfieldConstant.DO_ADD, neworguuid, request);
		}
		log.debug("end doCustomfieldExtValue", module);
	}

	/**
		 * 依据传入的参数串,拆分成Map.
		 * @param ReqString String
		 * @return Map
		 */
	private Map getRequestMap(String ReqString)
	{
		// Parses "k=v&k=v" pairs. A key seen once maps to a String, and a repeated key maps to a
		// String[]. For "a=1&b=2&a=3&a=4": a first maps to "1", and then the second a makes the
		// String[] cast fail. The catch turns it into ["1","3"], and the fourth pair grows that to
		// ["1","3","4"]; b stays "2".
		Map reqMap = new HashMap();
		String[] params = StringUtil.split(ReqString, "&");
		if (params != null && params.length > 0)
		{
			for (int g = 0; g < params.length; g++)
			{
				String[] keyValue = StringUtil.split(params[g], "=");
				if (keyValue != null && keyValue.length > 0)
				{
					String key = keyValue[0];
					String value = "";
					// A pair with no value part gets the empty string.
					if (keyValue.length > 1)
					{
						value = keyValue[1];
					}
					if (reqMap.get(key) == null)
					{
						reqMap.put(key, value);
					}
					else
					{
						String[] values;
						try
						{
							values = (String[])reqMap.
								get(key);
							if (values != null && values.length > 0)
							{
								String[] grownValues = new String[values.length + 1];
								for (int f = 0; f < values.length; f++)
								{
									grownValues[f] = values[f];
								}
								grownValues[values.length] = value;
								values = grownValues;
							}
						}
						catch (Exception e)
						{
							//已有的值是单个字符串时，转为数组
							values = new String[2];
							values[0] = (String)reqMap.get(key);
							values[1] = value;
						}
						reqMap.put(key, values);
					}
				}
			}
		}
		return reqMap;
	}

	/**
	 * 添加组织历史变更信息
	 *
	 * @param orgOperateHandler OrgOperateHandler
	 * @throws DAOException
	 */
	private void addHistory(OrgOperateHandler orgOperateHandler) throws DAOException
	{
		// The history row is keyed by the target organisation's uuid in both merge types.
		// oldcnname gets the semicolon-terminated list of merged names, for example "A;B;".
		OrghistoryVO orghistoryVO = new OrghistoryVO();
		//改变后的组织名称
		orghistoryVO.setCurcnname(neworgname);
		//更新标识：合并
		orghistoryVO.setFlag(OrgConstant.ORG_UPDATE_MERGE);
		//原名称
		orghistoryVO.setOldcnname(mergeorgnames);
		//组织编号
		orghistoryVO.setOrguuid(neworguuid);
		//更新时间
		orghistoryVO.setUpdatetime(currentTime);
		//更新用户
		orghistoryVO.setOperator(userinfo.getUserID());
		orgOperateHandler.create(orghistoryVO);

		log.debug("add org history success !!!", module);
	}

	/**
	 * 取的组织的上级组织信息
	 *
	 * @param orgUuid String
	 * @param conn Connection
	 * @throws DAOException
	 * @throws OrgManageExtendException
	 * @throws EntityException
	 * @return HrOrg
	 */
	private HrOrg getParentOrgUuid(String orgUuid, Connection conn) throws DAOException, OrgManageExtendException,
		EntityException
	{
		RoOrgVO orgVO = new RoOrgVO();
		orgVO.setOrguuid(orgUuid);
		// Uses the caller's connection, so the lookup happens inside the open merge transaction.
		OrgHandler orgHandler = new OrgHandler(conn);
		RoOrgVO resultVO = orgHandler.findByPrimaryKey(orgVO);
		// Only the parent uuid is set on the returned HrOrg; its name stays unset.
		HrOrg oldParentOrg = new HrOrg();
		oldParentOrg.setUuid(resultVO.getParentorguuid());
		return oldParentOrg;
	}

	/**
	 * 分解字符串
	 *
	 * @param src String
	 * @param delim String
	 * @return String[]
	 */
	private String[] split(String src, String delim)
	{
		String[] result;
		String part;
		String candidate;
		// Null input or a null delimiter returns null; an empty source returns an empty array.
		if (null == src || null == delim)
		{
			return null;
		}
		int srcSize = src.length();
		int delimSize = delim.length();
		int startIndex = 0;
		int endIndex = 0;
		Vector partList = new Vector();
		Object[] partArray;
		candidate = null;
		part = null;
		for (int i = 0; i < srcSize; i++)
		{
			// endIndex is where a delimiter that starts at i would end; near the end of src the
			// candidate is cut short and so cannot match.
			endIndex = i + delimSize;
			candidate = null;
			part = null;
			if (startIndex < srcSize)
			{
				if (endIndex < srcSize)
				{
					candidate = src.substring(i, endIndex);
				}
				else
				{
					candidate = src.substring(i, srcSize);
				}
				if (candidate != null && candidate.equals(delim))
				{
					part = src.substring(startIndex, i);
					startIndex = endIndex;
					// Moves i to the last character of the delimiter, so the loop's i++ continues
					// right after it.
					i = startIndex - 1;
				}
			}
			if (part != null)
			{
				partList.add(part);
			}
		}

		// Adds the text after the last delimiter; when the source ends with the delimiter nothing
		// is added.
		if (startIndex < srcSize)
		{
			partList.add(src.substring(startIndex));
		}
		partArray = partList.toArray();
		result = new String[partList.size()];
		System.arraycopy(partArray, 0, result, 0, partList.size());
		return result;
	}

	private void auditRecord(UserInfo userInfo, String msg, boolean succeed, int num, String action, String actionCode)
	{
		// The org servlet is absent from this program, so the record is logged under this thread class.
		RoneAudit roneAudit = new RoneAudit(OrgMergeThread.class);
		roneAudit.setAction(action);
		roneAudit.setActionCode(actionCode);
		roneAudit.setItermCode("RO_ORG");
		// The item count recorded is the num passed in, which run sets to the number of merged
		// organisations on success.
		roneAudit.setItermNum(num);
		roneAudit.setObject(RoneAuditConstant.roneSourceObject);
		roneAudit.setMessage(msg);
		roneAudit.setUserInfo(userInfo);
		roneAudit.setSucceed(succeed);
		roneAudit.record();
	}

}
