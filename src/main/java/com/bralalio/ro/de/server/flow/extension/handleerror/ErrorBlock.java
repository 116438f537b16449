/*
 * Serializable record of what a Java extension step did: the message ids it read, whether it saved
 * changes, the new ids it wrote, and an error text. The setters keep lists by reference, without
 * copying them.
 */
package com.bralalio.ro.de.server.flow.extension.handleerror;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ErrorBlock implements Serializable {
	private static final long serialVersionUID = 5459481292179008168L;
	
	/**
	 * Named values for the changed flag.
	 */
	public static final boolean MSG_CHANGED = true;
	public static final boolean MSG_NOTCHANGE = false;
	
	private List msgIds;
	private boolean changed;
	private List newMsgIds;
	private String errorDesc;
	
	public ErrorBlock(){
		// These empty lists are immutable, so callers must replace them through the setters rather
		// than add to them.
		this.msgIds = Collections.EMPTY_LIST;
		this.changed = MSG_NOTCHANGE;
		this.newMsgIds = Collections.EMPTY_LIST;
		this.errorDesc = "";
	}
	public ErrorBlock(List msgId, boolean changed, List newMsgId, String errorDesc){
		this.msgIds = msgId;
		this.changed = changed;
		this.newMsgIds = newMsgId;
		this.errorDesc = errorDesc;
	}
	/**
	 * Uses the same list for old and new ids and marks the block unchanged, since no new messages
	 * were written.
	 */
	public ErrorBlock(List msgId, String errorDesc){
		this(msgId, ErrorBlock.MSG_NOTCHANGE, msgId, errorDesc); 
	}
	
	public void setMsgIds(List msgId){
		this.msgIds = msgId;
	}
	public List getMsgIds(){
		return this.msgIds;
	}
	public void setChanged(boolean changed){
		this.changed = changed;
	}
	public boolean isChanged(){
		return this.changed;
	}
	public void setNewMsgIds(List newMsgId){
		this.newMsgIds = newMsgId;
	}
	public List getNewMsgIds(){
		return this.newMsgIds;
	}
	public void setErrorDesc(String errorDesc){
		this.errorDesc = errorDesc;
	}
	public String getErrorDesc(){
		return this.errorDesc;
	}
}
