package com.bralalio.ro.de.connector.response;

/**
 * @overview represents some thread listeners
 *
 */
public interface ThreadListener {
	
	/**
	 * @effects start the thread
	 */
	public abstract void startListener();
	
	/**
	 * @effects stop the thread
	 */
	public abstract void stopListener();
}
