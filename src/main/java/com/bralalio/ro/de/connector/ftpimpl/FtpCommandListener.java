package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.j2ee.util.Debug;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

/**
 * Logs every FTP command sent and every reply received under the configured module name.
 */
public class FtpCommandListener implements ProtocolCommandListener {
	private String module = "FtpClient";
	
	public FtpCommandListener() {
	}
	
	/**
	 * The module name becomes the log category. The no-argument constructor keeps "FtpClient".
	 */
	public FtpCommandListener(String module) { 
		this.module = module;
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.net.ProtocolCommandListener#protocolCommandSent(org.apache.commons.net.ProtocolCommandEvent)
	 */
	public void protocolCommandSent(ProtocolCommandEvent event) { 
		// The event message is logged as-is, except that the argument of a PASS command is masked.
		if ("PASS".equalsIgnoreCase(event.getCommand())) {
			Debug.info("PASS ******", module);
			return;
		}
		Debug.info(event.getMessage().toString(), module);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.net.ProtocolCommandListener#protocolReplyReceived(org.apache.commons.net.ProtocolCommandEvent)
	 */
	public void protocolReplyReceived(ProtocolCommandEvent event) {
		Debug.info(event.getMessage().toString(), module);
	}

}
