/*
 * Holds upload settings: a file base URL, a temporary path and an upload encoding. Only code in
 * this package can set the first two; the encoding has a public setter and stays null until it is
 * set.
 */
package com.bralalio.resourceone.configuration.system;

/**
 * 系统上传设置
 */
public class UploadConfig
{

	private String fileBaseUrl;

	private String tempPath;

	private String uploadEncode = null;
	
	/**
	 * @return file base url
	 */
	public String getFileBaseUrl()
	{
		return fileBaseUrl;
	}

	public String getTempPath()
	{
		return tempPath;
	}

	void setFileBaseUrl(String url)
	{
		this.fileBaseUrl = url;
	}

	void setTempPath(String tempPath)
	{
		this.tempPath = tempPath;
	}
	/**
	 * 上传编码
	 *
	 */
	public String getUploadEncode() {
		return uploadEncode;
	}

	/**
	 * @param uploadEncode The uploadEncode to set.
	 */
	public void setUploadEncode(String uploadEncode) {
		this.uploadEncode = uploadEncode;
	}
}
