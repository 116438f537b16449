/*
 * Lists the business tags of the application with a given code, sorted on the tagcode property.
 */
package com.bralalio.ro.framework.application.appcomponent.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.application.appcomponent.dao.RoBiztagDAO;
import com.bralalio.ro.framework.application.appcomponent.model.RoBiztagVO;
import com.bralalio.ro.framework.common.HandlerBase;

import java.sql.Connection;
import java.util.List;

/**
 * 业务标签（RO_BIZTAG）查询
 */
public class RoBiztagHandler extends HandlerBase {

	public RoBiztagHandler(Connection conn) {
		super(conn);
		module = "RoBiztagHandler";
	}

	/**
	 * 编码为appCode的应用的业务标签
	 */
	public List findRoBizTagList(String appCode) throws DAOException {
		// appCode goes into the SQL literal with each single quote doubled, so O'Neil becomes
		// O''Neil. A null code becomes an empty literal instead of the text null.
		String where = new StringBuffer().append("APPUUID IN (SELECT APPUUID FROM RO_APPLICATION WHERE APPCODE='")
				.append(appCode == null ? "" : appCode.replaceAll("'", "''")).append("')").toString();
		return sort(new RoBiztagDAO(), new RoBiztagVO(), where, "tagcode", true);
	}
}
