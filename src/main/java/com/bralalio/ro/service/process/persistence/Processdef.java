/*
 * Serializable bean for a process definition's header: id, name, author, setup time and comment,
 * plus a link to the Processdefdetail that holds the definition body. ProcessDefStore passes
 * instances to Hibernate to save, load and delete them. Hibernate needs the no-argument
 * constructor to build loaded objects.
 */
package com.bralalio.ro.service.process.persistence;

import java.io.Serializable;
import java.util.Date;

public class Processdef implements Serializable{
	
	
	/**
	 * This is the key that ProcessDefStore.getProcessDef and deleteProcessDef(String) pass to
	 * session.load.
	 */
	private String processId;
	/**
	 * Points to the separate object that carries the definition body as a Blob.
	 */
	private Processdefdetail processdefdetail;
	private String processName;
	private String processAuthor;
	private Date processSetupTime;
	private String processComment;
	
	
	public Processdef(){
		
	}
	/**
	 * Sets every field except processId, which stays null until setProcessId is called or
	 * something else assigns it.
	 */
	public Processdef( Processdefdetail processdefdetail,
			String processName, String processAuthor, Date processSetupTime,
			String processComment) {
		super();
		this.processdefdetail = processdefdetail;
		this.processName = processName;
		this.processAuthor = processAuthor;
		this.processSetupTime = processSetupTime;
		this.processComment = processComment;
	}
	
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public Processdefdetail getProcessdefdetail() {
		return processdefdetail;
	}
	public void setProcessdefdetail(Processdefdetail processdefdetail) {
		this.processdefdetail = processdefdetail;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public String getProcessAuthor() {
		return processAuthor;
	}
	public void setProcessAuthor(String processAuthor) {
		this.processAuthor = processAuthor;
	}
	public Date getProcessSetupTime() {
		return processSetupTime;
	}
	public void setProcessSetupTime(Date processSetupTime) {
		this.processSetupTime = processSetupTime;
	}
	public String getProcessComment() {
		return processComment;
	}
	public void setProcessComment(String processComment) {
		this.processComment = processComment;
	}

}
