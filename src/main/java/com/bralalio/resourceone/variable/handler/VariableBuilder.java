/*
 * Loads variable records into the shared static LoginConstants.globalVariables through a
 * DAOFactory find with a VariableVO that has no fields set. It then walks the loaded list and
 * turns a stored "null" text for R1CONTEXT into an empty string.
 */
package com.bralalio.resourceone.variable.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.variable.dao.VariableDAO;
import com.bralalio.resourceone.variable.model.VariableVO;

import java.sql.Connection;
import java.util.Iterator;

public class VariableBuilder {

	public VariableBuilder() {
		super();
	}

	public static void buildVariables(Connection con) {
		try{
			DAOFactory daoFactory = new DAOFactory(con);
			daoFactory.setDAO(new VariableDAO());
			VariableVO vo = new VariableVO();
			LoginConstants.globalVariables = daoFactory.find(vo);
			Iterator it = LoginConstants.globalVariables.iterator();
			while(it.hasNext()){
				VariableVO itemvo = (VariableVO) it.next();
				String itemvname = itemvo.getVname();
				String itemvvalue = itemvo.getVvalue();

				// a stored literal "null" for R1CONTEXT means an empty context
				if(itemvname.equals("R1CONTEXT") && itemvvalue != null && itemvvalue.equals("null")){
					// Edits the object inside the shared list, so every later reader of
					// globalVariables sees the empty value.
					itemvo.setVvalue("");
				}
			}
		}catch(DAOException e){
			// The error is only printed, and globalVariables keeps whatever it held before,
			// because the assignment runs only after find returns.
			System.out.println("查询变量出错,exception:"+e.toString());
		}
	}

	public static void main(String[] args) {
	}
}
