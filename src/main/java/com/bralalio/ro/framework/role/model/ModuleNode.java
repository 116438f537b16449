/*
 * Tree node for one module (muuid) with a state and an optional list of resource ids, rendered as
 * a single-quoted JSON-like string.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.List;

public class ModuleNode extends ValueObject {
	/**
	 * 模块编号
	 */
	private String muuid;
	/**
	 * 节点状态
	 */
	private int state;

	private List resList;

	public String getMuuid() {
		return muuid;
	}

	public void setMuuid(String _muuid) {
		this.muuid = _muuid;
	}

	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		// Unlike AppNode, the raw muuid follows the "m:" prefix; a null muuid prints as "m:null".
		json.append("'id':'").append("m:").append(muuid).append("',");
		json.append("'state':").append(state);

		// Example: muuid X, state 1 and resList ["r1","r2"] give
		// {'id':'m:X','state':1,'right':['r1','r2']}; a null or empty list omits 'right'.
		if (resList != null && !resList.isEmpty()) {
			json.append(",'right':[");
			int size = resList.size();
			for (int i = 0; i < size; i++) {
				// Every element must be a String, or this cast throws ClassCastException.
				String resuuid = (String)resList.get(i);
				json.append("'").append(resuuid).append("'");
				// A comma follows every element except the last one.
				if (i != size - 1) {
					json.append(",");
				}
			}
			json.append("]");
		}
		json.append("}");

		return json.toString();
	}

	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("muuid").append(" = ").append(this.muuid).append("\n");
		return voString.toString();
	}

	public List getResList() {
		return resList;
	}

	public void setResList(List resList) {
		this.resList = resList;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
