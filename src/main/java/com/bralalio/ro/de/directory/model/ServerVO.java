/*
 * Value object carrying only a server route name, which stays null until setRoutename is called.
 */
package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.vo.ValueObject;

public class ServerVO extends ValueObject{

	private static final long serialVersionUID = -8022205823067224916L;

	public ServerVO(){
		
	}

	private String routename;

	public String getRoutename() {
		return routename;
	}

	public void setRoutename(String routename) {
		this.routename = routename;
	}

	
}
