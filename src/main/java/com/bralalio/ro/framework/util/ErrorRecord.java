/*
 * Collects error messages in memory and appends batches of them to a log file in a folder under
 * the configured home directory. Each constructor builds the folder path from the home directory,
 * the separator and the folder name, and creates the folder if it is absent. saveToFile writes a
 * timestamped header followed by the given list. When rolling is on, saveToFile first calls
 * changeFileName, which switches to the next numbered file once the current one reaches the size
 * limit. The in-memory list behind add, get, isEmpty and clear is separate from the list that
 * saveToFile writes.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ErrorRecord {
	private static Log log = LogFactory
			.getFactory().getInstance(
					ErrorRecord.class);
	
	public String fileName = "default.log";
	private String fileDir = Globals.resourceOneHome;
	private String folderName = "default";
	/**
	 * Built at field initialisation from the default folder; every constructor rebuilds it after
	 * setting folderName, because this initialiser runs before the constructor body.
	 */
	private String dir = (new StringBuffer()).append(this.fileDir).append(
			File.separator).append(this.folderName).toString();
	/**
	 * Byte threshold for rolling; only the four-argument constructor changes it, and the others
	 * keep 3000000.
	 */
	private int size = 3000000;
	private boolean rollingFile = false;
	private List errors = new ArrayList();
	public ErrorRecord(String _folderName, String _fileName, boolean _rollingFile,
			int _size) {
		this.fileName = _fileName;
		this.folderName = _folderName;
		this.rollingFile = _rollingFile;
		this.size = _size;
		this.dir = (new StringBuffer()).append(this.fileDir).append(
				File.separator).append(this.folderName).toString();
		File file = new File(this.dir);
		// mkdir creates only the last path element, so the home directory must already exist; its
		// boolean result is ignored.
		if (!file.exists())
			file.mkdir();
	}

	public ErrorRecord(String _folderName, String _fileName) {
		this.fileName = _fileName;
		this.folderName = _folderName;
		this.dir = (new StringBuffer()).append(this.fileDir).append(
				File.separator).append(this.folderName).toString();
		File file = new File(this.dir);
		if (!file.exists())
			file.mkdir();
	}

	public ErrorRecord(String _folderName, String _fileName,
			boolean _rollingFile) {
		this.fileName = _fileName;
		this.folderName = _folderName;
		this.rollingFile = _rollingFile;
		this.dir = (new StringBuffer()).append(this.fileDir).append(
				File.separator).append(this.folderName).toString();
		File file = new File(this.dir);
		if (!file.exists())
			file.mkdir();
	}

	public boolean isEmpty() {
		return this.errors.isEmpty();
	}

	public void clear() {
		this.errors.clear();
	}

	public void add(String msg) {
		this.errors.add(msg);
	}

	public String get(int i) {
		// A null entry reads as an empty string; an index outside the list throws
		// IndexOutOfBoundsException.
		return this.errors.get(i) == null ? "" : (String) this.errors
				.get(i);
	}

	void changeFileName() {
		File file = new File(this.dir);
		if (!file.exists())
			file.mkdir();

		File f = new File((new StringBuffer(this.dir))
				.append(File.separator).append(this.fileName).toString());
		// A missing file has length 0, so it never triggers a roll.
		if (f.length() < (long) this.size)
			return;
		String fileNumber = "";
		String baseName = "";
		// Only names of the form base_N.log roll. For "err_3.log" the number is the text between
		// the first underscore and the last four characters, "3", so the name becomes "err_4.log".
		// A name without an underscore is left unchanged, and a non-numeric part makes
		// Integer.valueOf throw NumberFormatException.
		if (this.fileName.indexOf("_") != -1) {
			fileNumber = this.fileName.substring(
					this.fileName.indexOf("_") + 1, this.fileName
							.length() - 4);
			baseName = this.fileName.substring(0, this.fileName.indexOf("_"));
			this.fileName = (new StringBuffer(baseName)).append("_")
					.append(Integer.valueOf(fileNumber).intValue() + 1).append(
							".log").toString();
		}
	}

	public void saveToFile(List errorList, String dec) {
		if (errorList == null || errorList.isEmpty())
			return;
		if (this.rollingFile)
			changeFileName(); // change the file name when the size of file is
								// greater than the value of your set
		BufferedOutputStream os = null;
		try{
			// Opened in append mode, so each call adds to the end of the current file.
			os = new BufferedOutputStream(new FileOutputStream((new StringBuffer(this.dir))
					.append(File.separator).append(this.fileName).toString(), true), 1024);
	
			Object errorArray[] = errorList.toArray();
			StringBuffer buffer = new StringBuffer();
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss MM-dd-yyyy"); 
			Date currentTime = new Date(); 
			String dateString = formatter.format(currentTime); 
			buffer.append("---------------------------------------------------------------------");
			buffer.append("\t\n");
			buffer.append((new StringBuffer("## [")).append(dateString).append("] ").append(dec).toString()).append("\t\n");
	
			// Entries are appended with no separator, so any line breaks must already be in the
			// messages.
			for (int i = 0; i < errorArray.length; i++) {
				buffer.append(errorArray[i]);
			}
			// getBytes uses the platform default charset.
			os.write(buffer.toString().getBytes());
			os.flush();
		}catch(FileNotFoundException e){
			// Write failures are only logged; the caller gets no signal that nothing was saved.
			log.error(e.getMessage(), "ErrorRecord.saveToFile()");
		}catch(IOException e){
			log.error(e.getMessage(), "ErrorRecord.saveToFile()");
		}finally{
			try{
				if (os != null)
					os.close();
			}catch(IOException e){
				log.error(e.getMessage(), "ErrorRecord.saveToFile()");
			}
		}
	}
}
