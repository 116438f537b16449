/*
 * Holds the two query lists that DataComparer.getExecuteSql fills and Comparer reads:
 * rightOperList finds rows to delete from the _ALL tables, reverseOperList finds rows to insert.
 */
package com.bralalio.ro.framework.united.util;

import java.util.ArrayList;
import java.util.List;

public class ExecuteItem {
	private List rightOperList = new ArrayList();
	
	private List reverseOperList = new ArrayList();
	
	public ExecuteItem() {
	}

	public List getRightOperList() {
		return rightOperList;
	}

	public void setRightOperList(List rightOperList) {
		this.rightOperList = rightOperList;
	}

	public List getReverseOperList() {
		return reverseOperList;
	}

	public void setReverseOperList(List reverseOperList) {
		this.reverseOperList = reverseOperList;
	}
	
	
}
