/*
 * Serializable bean holding a process definition body as a JDBC Blob, with its own string id,
 * referenced from Processdef. The Blob constructor leaves the id null.
 */
package com.bralalio.ro.service.process.persistence;

import java.io.Serializable;
import java.sql.Blob;

public class Processdefdetail implements Serializable{
	
	private String processDefDetailId;
	private Blob processDef;
	
	public Processdefdetail(){
		
	}
	public Processdefdetail(Blob processDef) {
		super();
		this.processDef = processDef;
	}
	public String getProcessDefDetailId() {
		return processDefDetailId;
	}
	public void setProcessDefDetailId(String processDefDetailId) {
		this.processDefDetailId = processDefDetailId;
	}
	public Blob getProcessDef() {
		return processDef;
	}
	public void setProcessDef(Blob processDef) {
		this.processDef = processDef;
	}

}
