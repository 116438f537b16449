package com.bralalio.ro.de.connector.ftpfileimpl;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.ftpimpl.FTPNode;
import com.bralalio.ro.de.connector.ftpimpl.FTPTransport;

import java.io.File;
import java.io.FileOutputStream;

/**
 * <p>描述: FTP文件传输实现</p>
 * Over a link of transport type 6 the message body itself goes as a file, named by the message ID,
 * into the folder of the link's URL (the form FTPTransport reads), where the input listener of that
 * folder takes it in.
 */
public class FTPFileTransport extends FTPTransport {

	/**
	 * The stream is closed before upload starts, so every byte is on disk first; the temporary
	 * file is deleted in finally whether the upload succeeds or throws.
	 */
	protected void transfer(MessageWrapper mw, FTPNode node) throws Exception {
		File local = File.createTempFile("ftp", null);
		try {
			FileOutputStream out = new FileOutputStream(local);
			try {
				out.write(mw.getMessageStringBody().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			upload(local, node, mw.getMessageID());
		} finally {
			local.delete();
		}
	}
}
