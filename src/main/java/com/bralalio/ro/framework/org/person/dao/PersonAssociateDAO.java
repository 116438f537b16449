/*
 * Reads the PGID and PID values linked to one person UUID. It left-joins the person table to two
 * association tables and copies the first matching row into a PersonAssociateVO. The JDBC
 * connection comes from the caller and is never closed here.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.ro.framework.org.person.model.PersonAssociateVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PersonAssociateDAO {
	/**
	 * The statement and result set are held in fields, so every call to getAssociate reuses them.
	 */
	private Connection conn;
	private String sql;
	private PreparedStatement ps;
	private ResultSet rs;
	public PersonAssociateDAO(Connection conn) {
		super();
		this.conn=conn;
	}
	//根据人员UUID获取所对应的岗位和级别IDS
	public PersonAssociateVO getAssociate(String personuuid)throws SQLException{
		PersonAssociateVO vo=new PersonAssociateVO();
		sql=new StringBuffer().append("select PGID,PID")
		.append(" from RO_PERSON ")
		.append("LEFT JOIN RO_PERSONPOSITIONGRADE ON RO_PERSON.PERSONUUID=RO_PERSONPOSITIONGRADE.PERSONUUID ")
		.append(" LEFT JOIN RO_PERSON_POSITION ON RO_PERSON.PERSONUUID=RO_PERSON_POSITION.PERSONUUID")
		.append(" WHERE ")
		.append("RO_PERSON.PERSONUUID=?")
		.toString();
		try{
			ps=conn.prepareStatement(sql);
			ps.setString(1, personuuid);
			rs=ps.executeQuery();
			// Only the first row is read; other rows produced by the joins are ignored. If no
			// person matches, the value object is returned with pgid and pid unset. getInt gives 0
			// for SQL NULL, so a person with no linked row gets 0, not null.
			if(rs.next()){
				vo.setPgid(new Integer(rs.getInt("PGID")));
				vo.setPid(new Integer(rs.getInt("PID")));
			}
		}finally{
			// Both are closed even when the query throws, but the connection stays open for the
			// caller.
			if(rs!=null){
				rs.close();
			}
			if(ps!=null){
				ps.close();
			}
		}
		return vo;
	}

}
