/*
 * Builds and removes per-system multi-table structures. Create and script retrieval both render
 * the multitable/rightMultiCreate template with a Velocity context that holds only the system id.
 * Drop first clears that system's rows from each configured unit table, then renders
 * multitable/rightMultiDrop. The SubsystemTableNameConstant.ToMutilTable flag gates only the
 * template work.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.ro.framework.common.script.TemplateScriptUtil;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

import org.apache.velocity.VelocityContext;

public class MultiTableHandler {

	Connection conn = null;

	public MultiTableHandler(Connection conn){
		this.conn = conn;
	}
	public void creatMutilTable(Integer sysId,String alterViewSql)throws SQLException {
		// When the flag is off nothing is executed, and getMutilTableScript returns null rather
		// than an empty list in the same case.
		if(!SubsystemTableNameConstant.ToMutilTable){
			return;
		}
		TemplateScriptUtil templateScriptUtil = new TemplateScriptUtil(this.conn,true);
		templateScriptUtil.excuteTemplateScript("multitable/rightMultiCreate", this.getSystemContext(sysId));

	}


	public List getMutilTableScript(Integer sysID){
		if(!SubsystemTableNameConstant.ToMutilTable){
			return null;
		}
		TemplateScriptUtil templateScriptUtil = new TemplateScriptUtil(this.conn,true);
		return templateScriptUtil.getTemplateScripts("multitable/rightMultiCreate", this.getSystemContext(sysID));
	}


	private VelocityContext getSystemContext(Integer sysId){
		VelocityContext context = new VelocityContext();
		// The id is stored as a string under sysID; a null sysId throws NullPointerException here.
		context.put("sysID",sysId.toString());
		return context;
	}
	public void dropMutilTable(Integer sysId,String alterViewSql) throws SQLException {
		// Row deletion runs before the flag check, so it happens even when the template drop is
		// skipped.
		this.delUnitData(sysId);
		if(!SubsystemTableNameConstant.ToMutilTable){
			return;
		}
		TemplateScriptUtil templateScriptUtil = new TemplateScriptUtil(this.conn,true);
		templateScriptUtil.excuteTemplateScript("multitable/rightMultiDrop", this.getSystemContext(sysId));
	}


	private void delUnitData(Integer sysID) throws SQLException{
		Statement smt = conn.createStatement();
		List unitedTableList = SubsystemTableNameConstant.MutilSystemTables;
		Iterator iter = unitedTableList.iterator();
		while (iter.hasNext()) {
			String tableName = (String) iter.next();

				tableName = TableUtil.getUnitTableName(tableName);
				String sql;
				// Each table gets one DELETE, e.g. sysID 7 ends the statement with WHERE SYSID =7,
				// and executeBatch below sends them all together.
				sql = new StringBuffer().append("DELETE FROM ").append(tableName).append(" WHERE SYSID =").append(sysID).toString();
				smt.addBatch(sql);
		}
		smt.executeBatch();
		if(smt!=null){
			smt.close();
		}
	}
}
