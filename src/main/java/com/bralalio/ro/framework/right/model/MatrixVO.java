/*
 * Value object for one matrix entry. It holds an id, a name and a sublist that starts as an empty
 * ArrayList. The getter returns the list itself, and toString prints all three properties.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限矩阵的一行或一列（系统、应用或人员）：标识、名称及其下级项目
 */
public class MatrixVO extends ValueObject {

	/** 标识 **/
	private String id;

	/** 名称 **/
	private String name;

	/** 下级项目 **/
	private List sublist = new ArrayList();

	public MatrixVO() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String _id) {
		this.id = _id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String _name) {
		this.name = _name;
	}

	/**
	 * Returns the stored list, not a copy, so items added by a caller become part of this entry.
	 */
	public List getSublist() {
		return this.sublist;
	}

	/**
	 * Replaces the reference as given, so passing null makes getSublist return null.
	 */
	public void setSublist(List _sublist) {
		this.sublist = _sublist;
	}

	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("id = ").append(id).append("\n");
		voString.append("name = ").append(name).append("\n");
		// A sublist with nothing added prints as "sublist = []".
		voString.append("sublist = ").append(sublist).append("\n");
		return voString.toString();
	}
}
