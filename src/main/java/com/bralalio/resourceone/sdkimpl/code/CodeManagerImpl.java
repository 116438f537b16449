/*
 * Reads code-table rows of a single MDM_CODE type, fixed at construction, from the RO_MDM_DATA
 * table. Each lookup rejects a null argument, opens a connection from Context, and passes a new
 * MdmDataDAO, a Code probe, typeCondition and the sequenceno ordering to HandlerBase.sort.
 * Single-row lookups return the first sorted row, or the probe Code they built when the result is
 * null or empty. A DAOException is logged and rethrown as an EntityException with code EC_DAO, and
 * the connection is closed in a finally block on every path.
 */
package com.bralalio.resourceone.sdkimpl.code;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.code.Code;
import com.bralalio.resourceone.sdk.code.CodeManager;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class CodeManagerImpl extends CodeManager {

	private static final long serialVersionUID = 1L;
	/**
	 * 码表类型（MDM_CODE）
	 */
	private String type;
	
	/**
	 * 模块名称
	 */
	private String module = "CodeManagerImpl";
	
	private static Log log = LogFactory.getFactory().getInstance(
			CodeManagerImpl.class);
	
	/**
	 * 构造函数，初始化类型
	 * @param type 码表类型
	 */
	public CodeManagerImpl(String type){
		this.type = type;
	}
	
	/**
	 * Builds the type filter with single quotes doubled, so a type of O'Neil yields
	 * MDM_CODE='O''Neil'; a null type becomes the text null via String.valueOf.
	 */
	private String typeCondition() {
		return "MDM_CODE='" + String.valueOf(type).replace("'", "''") + "'";
	}
	
	public Code findCodeByCode(String code) throws EntityException {
        String method = module + ".findCodeByCode()";
        log.debug("code=" + code, method);

        // A null argument is logged and refused with EC_ILLEGAL_ARGUMENT before any connection is
        // opened.
        if (code == null) {
            log.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil
                    .getMessage("sdk.parameter.null"),
                    EntityException.EC_ILLEGAL_ARGUMENT);
        }

        Connection conn = null;
        // Doubles as the search probe and the fallback result: if no row comes back, the caller
        // gets this object with only code set.
        Code codeVo = new Code();
        try {
            Context ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            HandlerBase handlerBase = new HandlerBase(conn);
            
            codeVo.setCode(code);
            
            // The probe carries only code; the type filter and the sequenceno ordering decide
            // which row comes first when several are returned.
            List codesList = handlerBase.sort(new MdmDataDAO(), codeVo, typeCondition(), "sequenceno", true);
            
            // A null and an empty result are treated alike, leaving the probe in place.
            if (codesList != null && !codesList.isEmpty()) {
                codeVo = (Code) codesList.get(0);
            }
        } catch (DAOException e) {
            Object[] args = {"select"};
            log.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            // Only the DAO message is carried over into the new exception.
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        } finally {
        	// Runs after both success and failure, including when getDbConnection threw and conn
        	// is still null.
        	ServerUtil.closeConntion(conn, log, module);
        }
        return codeVo;
	}

	public Code findCodeByID(String id) throws EntityException {
        String method = module + ".findCodeByID()";
        log.debug("id=" + id, method);
        if (id == null) {
            log.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil
                    .getMessage("sdk.parameter.null"),
                    EntityException.EC_ILLEGAL_ARGUMENT);
        }

        Connection conn = null;
        Code codeVo = new Code();
        try {
            Context ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            HandlerBase handlerBase = new HandlerBase(conn);
            
            // Same flow as findCodeByCode, but the probe is keyed on dataid.
            codeVo.setDataid(id);
            
            List codesList = handlerBase.sort(new MdmDataDAO(), codeVo, typeCondition(), "sequenceno", true);
            
            if (codesList != null && !codesList.isEmpty()) {
                codeVo = (Code) codesList.get(0);
            }
        } catch (DAOException e) {
            Object[] args = {"select"};
            log.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        } finally {
        	ServerUtil.closeConntion(conn, log, module);
        }
        return codeVo;
	}

	public List findCodes(Code code) throws EntityException {
        String method = module + ".findCodes()";
        log.debug("code=" + code, method);

        if (code == null) {
            log.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil
                    .getMessage("sdk.parameter.null"),
                    EntityException.EC_ILLEGAL_ARGUMENT);
        }

        Connection conn = null;
        List codesList = new ArrayList();
        try {
            Context ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            HandlerBase handlerBase = new HandlerBase(conn);
            
            // The caller's Code is passed directly as the probe, and the whole sorted list is
            // returned rather than one row.
            codesList = handlerBase.sort(new MdmDataDAO(), code, typeCondition(), "sequenceno", true);
        } catch (DAOException e) {
            Object[] args = {"select"};
            log.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        } finally {
        	ServerUtil.closeConntion(conn, log, module);
        }
        return codesList;
	}

	/**
	 * Although it looks up children by parent id, only the first child in sorted order is
	 * returned, or the probe holding just parentDataid when none come back.
	 */
	public Code findCodesByParentID(String id) throws EntityException {
        String method = module + ".findCodesByParentID()";
        log.debug("parentID=" + id, method);

        if (id == null) {
            log.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil
                    .getMessage("sdk.parameter.null"),
                    EntityException.EC_ILLEGAL_ARGUMENT);
        }

        Connection conn = null;
        Code codeVo = new Code();
        try {
            Context ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            HandlerBase handlerBase = new HandlerBase(conn);
            
            codeVo.setParentDataid(id);
            
            List codesList = handlerBase.sort(new MdmDataDAO(), codeVo, typeCondition(), "sequenceno", true);
            
            if (codesList != null && !codesList.isEmpty()) {
                codeVo = (Code) codesList.get(0);
            }
        } catch (DAOException e) {
            Object[] args = {"select"};
            log.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        } finally {
        	ServerUtil.closeConntion(conn, log, module);
        }
        return codeVo;
	}

}
