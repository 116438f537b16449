/*
 * Collects SQL statements and the names of the tables they change for one sysID, then hands both
 * lists to UnitedTableUtil.unitedTables in a single call. The two add methods skip any value
 * already in the list, judged by equals, and keep first-insertion order. The setters can replace
 * either list, null included.
 */
package com.bralalio.ro.framework.united;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.ArrayList;
import java.util.List;

public class UnitedTable extends ValueObject {

	/**统一的语句集合，但此集合中封装的是操作的sql*/
	private List unitedSqlList =null;
	
	/**所有修改的表，无重复表名*/
	private List unitedTableList=null;
	
	/**
	 * Passed unchanged to UnitedTableUtil and may still be null if setSysID was never called.
	 */
	private Integer sysID=null;
	
	public UnitedTable(){
		unitedSqlList=new ArrayList();
		unitedTableList = new ArrayList();
	}
	
	/**
	 * @return 返回统一的语句集合，但此集合中封装的是操作的sql
	 */
	public List getUnitedSqlList() {
		return unitedSqlList;
	}

	
	/**
	 * @param unitedSqlList 设置统一的语句集合，但此集合中封装的是操作的sql
	 */
	public void setUnitedSqlList(List unitedSqlList) {
		this.unitedSqlList = unitedSqlList;
	}
	
	/**
	 * @param sql 往集合中添加统一的语句
	 */
	public void addUnitedSqlList(Object sql){
		// The list is rebuilt here because a setter may have set it to null.
		if(unitedSqlList==null){
			unitedSqlList = new ArrayList();
		}
		// contains scans the whole list, so adding n statements costs O(n²). Adding the same
		// string twice keeps one copy.
		if(!unitedSqlList.contains(sql)){
			unitedSqlList.add(sql);
		}
	}


	/**
	 * @return 返回所有修改的表，无重复表名
	 */
	public List getUnitedTableList() {
		return unitedTableList;
	}

	
	/**
	 * @param unitedTableList 设置所有修改的表，无重复表名
	 */
	public void setUnitedTableList(List unitedTableList) {
		this.unitedTableList = unitedTableList;
	}
	
	/**
	 * @param table 往集合中添加表名
	 */
	public void addUnitedTableList(Object table){
		
		if(unitedTableList==null){
			unitedTableList = new ArrayList();
		}
		if(!unitedTableList.contains(table)){
			unitedTableList.add(table);
		}
	}
	
	
	

	/**
	 * @return 返回sysID
	 */
	public Integer getSysID() {
		return sysID;
	}

	
	/**
	 * @param sysID 设置sysID
	 */
	public void setSysID(Integer sysID) {
		this.sysID = sysID;
	}


	/**
	 * 将集合中的语句提交统一处理
	 */
	public void add2UnitedTale(){
		// Nothing is submitted while the SQL list is null or empty, even if table names were
		// added.
		if(unitedSqlList!=null&&!unitedSqlList.isEmpty()){
			UnitedTableUtil.unitedTables(unitedSqlList,unitedTableList,this.sysID);
		}
	}
}
