/*
 * Wraps one Apache Commons Net FTPClient, configured from an FTPNode, to list, download, upload
 * and delete remote files and directories. It also offers a server-to-server copy that runs on two
 * separate clients. Operations that need a session call connFTP, which connects and logs in on
 * demand and reapplies the binary, passive and encoding settings. downloadFolder, uploadFile,
 * uploadFolder, delete and download(List) disconnect in their finally blocks, so the recursive
 * folder methods rely on the next call reconnecting. Remote files that have been handled get a
 * ".de" suffix: listFiles renames what it finds, downloadFile renames after retrieving,
 * download(List) appends the suffix to its paths and downloadFolder strips it from local names.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.ftpimpl.agent.FTPFileInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 此实体类用于与FTP服务器进行文件交互
 */
public class DETFtpClient
{
  /**
   * Passed as the module argument to the Debug calls, and appended to a few messages, so log lines
   * can be attributed to this client.
   */
  private static final String module = "DETFtpClient";
  /**
   * Connection settings read by connFTP and connectFtpServer(), and by list for its printout. It
   * stays null after the no-argument constructor until setNode is called, and until then connFTP
   * only logs and returns false.
   */
  private FTPNode node;
  /**
   * The one client shared by every instance method except Server2Server. Methods that disconnect
   * when done leave no session for the next call, so each later call has to connect and log in
   * again.
   */
  private FTPClient ftp; 
  /**
   * Outcome of the most recent downloadFile or uploadFile. Each of those calls assigns a fresh
   * FTPFileInfo at its start, so a call that fails early leaves a mostly empty record here.
   */
  private FTPFileInfo fileInfo;

  public FTPFileInfo getFileInfo() {
	return fileInfo;
	}

  public void setFileInfo(FTPFileInfo fileInfo) {
	this.fileInfo = fileInfo;
	}
 
  /**
   * Leaves node null, so setNode must be called before connFTP can succeed. It registers an
   * FtpCommandListener on the client, which the FTPNode constructor does not do.
   */
  public DETFtpClient() {
	  ftp = new FTPClient();
	  FtpCommandListener listener = new FtpCommandListener();
	  this.ftp.addProtocolCommandListener(listener);
	  }

  /**
   * Binds the settings later read by connFTP. The client made here has no command listener
   * attached.
   */
  public DETFtpClient(FTPNode node) {
    this.node = node;
    ftp = new FTPClient();
  }

  /**
   * Reports only the state of the control socket of the current client, not whether a login
   * happened; a null client counts as not connected.
   */
  public boolean isConnected(){ 
    if (ftp!=null && ftp.isConnected()){
      return true;
    } 
    return false;
  }

  /**
   * Sends PWD on the current session without connecting first, so the caller must already hold an
   * open, logged-in session.
   */
  public String getWorkingDirectory() throws IOException {
    return ftp.printWorkingDirectory();
  }
  
  /**
   * Brings the shared client to a logged-in, configured state and returns true; on any failure it
   * returns false. A missing node, a network error, a refused login or an error while applying
   * settings is logged and reported through the false return rather than thrown.
   */
  public boolean connFTP() throws java.io.IOException{
	  boolean status = true;
	  try{ 
		    // The exception thrown here is caught by the catch below, so a missing node ends as a
		    // logged false return, the same as a network failure.
		    if (node==null){
		      Debug.info("node is null",module);
		      throw new RuntimeException("node is null.");
		    } 
		    if (ftp == null){
		      ftp = new FTPClient();
		      Debug.info("ftp is null,create a new ftp",module);
		    }
		    // Connects only when the socket is closed. Repeated calls on a live session skip
		    // straight to the reply check and the login.
		    if (!ftp.isConnected()){
		      if (node.getEncoding() != null)
		        ftp.setControlEncoding(node.getEncoding());
		      ftp.connect(node.getHost(), node.getPort());
		      Debug.info("ftp is not connected,reconnect..",module);
		    }else{
		      Debug.info("connect to ftp server ok.",module); 
		    }
		    // On a reused session this is the reply to the last command sent, not the server
		    // greeting. A preceding negative reply, such as a refused rename, therefore also makes
		    // this method disconnect and return false.
		    int reply = ftp.getReplyCode();
		    if (!FTPReply.isPositiveCompletion(reply)) {
		      disconnectFtpServer();
		      Debug.error(new StringBuffer().append("cann't connect to ftp://").append(node.getHost()).append(":").append(node.getPort()).toString(),module);
		      return false; 
		    } 
	    }catch (Exception e){
	    	Debug.error(e,"connect error,close",module);
	      status = false;
	      // Only the connect phase closes the socket on error. The login and settings failures
	      // below return false without calling disconnect.
	      if (ftp.isConnected()) {
	        try{
	          ftp.disconnect();
	          }catch (IOException f){
	          e.printStackTrace();
	          Debug.error(e,e.getMessage(),module);
	          }
	        Debug.info("close ftp connection",module);
	        }
	      return false; 
	      }
	  try{
        Debug.info(new StringBuffer().append("login FTP（").append(node.getUser()).append("，").append("******").append("）").toString(),module);
        // status is always true at this point, since every failure above returns. The login is
        // sent on every call, even when the session was already logged in, and a refused login is
        // followed by logout before returning false.
        if (status && !ftp.login(node.getUser(), node.getPass())){       
          ftp.logout();
          Debug.error("ftp login fail! Please check user or password.",module);
          return false; 
          }
        Debug.info("ftp login ok!",module);
    }catch (Exception e){
        Debug.error(e,"ftp login error");  
        return false; 
    }
    try{
        if (status){
          // Transfer type and data connection mode are client-side settings that the library
          // resets on disconnect, back to ASCII type and active mode. They are reapplied after
          // every login so that transfers after a reconnect are still binary and, if the node asks
          // for it, passive.
          if (node.getBinary()){
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            Debug.info("chang filetype to Binary",module);
          }
          if (node.getPassive()){
            ftp.enterLocalPassiveMode();  
            Debug.info("chang to Passive mode",module);
          }  
          // The control encoding is also set before connecting, since the control streams take it
          // when they are created.
          ftp.setControlEncoding(node.getEncoding());
          Debug.info(new StringBuffer().append("set encoding to ").append(node.getEncoding()).append(".").toString(),module);
        }
    } catch (Exception e){
      Debug.error(e,"ftp setting error!",module);  
      return false; 
    } 
    return true; 
  }

  /**
   * Unlike connFTP, this calls connect without checking isConnected or the node, and it returns
   * the client rather than a success flag, so callers have to test isConnected themselves. A
   * negative greeting disconnects but leaves status true, so the login below is still attempted on
   * the closed client, and any exception from it is caught and logged.
   */
  public FTPClient connectFtpServer() throws java.io.IOException { 
	boolean status = true; 
	try{ 
	    if (ftp == null){
	      ftp = new FTPClient();
	      Debug.info("ftp is null,create a new ftp",module);
	    }
	    System.out.println(node.toString());
	    ftp.connect(node.getHost(), node.getPort());
	    Debug.info("connect to ftp server...",module);
	    int reply = ftp.getReplyCode();
	    if (!FTPReply.isPositiveCompletion(reply)) {
	      ftp.disconnect();
	      Debug.error(new StringBuffer().append("cann't connect to ftp://").append(node.getHost()).append(":").append(node.getPort()).toString(),module);
	    } 
    }catch (Exception e){
        status = false;
        Debug.error(e,"connect error,close");
        if (ftp.isConnected()){
          try{
            ftp.disconnect();
          }catch (IOException f){
            e.printStackTrace();
          }
          Debug.info("close ftp connection",module);
        }
    }
    try{
        Debug.info(new StringBuffer().append("login FTP（").append(node.getUser()).append("，").append("******").append("）").toString(),module);
        // A refused login is logged and followed by logout, but status stays true, so the transfer
        // settings are still applied and the "login ok" line is still written.
        if (status && !ftp.login(node.getUser(), node.getPass())){
          ftp.logout();
          Debug.error("ftp login fail! Please check user or password.",module);
          }
        Debug.info("ftp login ok!",module); 
    }catch (Exception e){
        status = false;
        Debug.error(e,"ftp login error");  
        e.printStackTrace();
    }
    try{
        if (status){
          if (node.getBinary()){
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            Debug.info("chang filetype to Binary",module);
          }
          if (node.getPassive()){
            ftp.enterLocalPassiveMode();  
            Debug.info("chang to Passive mode",module);
          }  
          ftp.setControlEncoding(node.getEncoding());
          Debug.info(new StringBuffer().append("set encoding to ").append(node.getEncoding()).append(".").toString(),module);
        }
    } catch (Exception e){
        Debug.error(e,"ftp setting error!",module);  
        e.printStackTrace();
    } 
    return ftp;
  } 

  /**
   * Runs the same sequence as connectFtpServer() but reads the node argument instead of the field.
   * The argument is not stored, and no client is created when ftp is null.
   */
  public FTPClient connectFtpServer(FTPNode ftpnode) throws IOException{
	boolean status = true; 
    try{ 
    	ftp.connect(ftpnode.getHost(), ftpnode.getPort());
        Debug.info("connect to ftp server...",module);
        int reply = ftp.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
          ftp.disconnect();
          Debug.error(new StringBuffer().append("cann't connect to ftp://").append(ftpnode.getHost()).append(":").append(ftpnode.getPort()).toString(),module);
        } 
    }catch (Exception e){
        status = false;
        Debug.error(e,"connect error,close");
        if (ftp.isConnected()){
          try{
            ftp.disconnect();
            }catch (IOException f){
            e.printStackTrace();
            }
            Debug.info("close ftp connection",module);
            }
    	}
    	try{
        Debug.info(new StringBuffer().append("login FTP（").append(ftpnode.getUser()).append("，").append("******").append("）").toString(),module);
        if (status && !ftp.login(ftpnode.getUser(), ftpnode.getPass())){
          ftp.logout();
          Debug.error("ftp login fail! Please check user or password.",module);
        }else{
          Debug.info("ftp login ok!",module);
        }  
        }catch (Exception e){
            status = false;
            Debug.error(e,"ftp login error",module);  
            e.printStackTrace();
        }
        try{
        if (status) {
          if (ftpnode.getBinary()){
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            Debug.info("chang filetype to Binary",module);
            }
          if (ftpnode.getPassive()){
            ftp.enterLocalPassiveMode();   
            Debug.info("chang to Passive mode",module);
            }  
          ftp.setControlEncoding(ftpnode.getEncoding());
          Debug.info(new StringBuffer().append("set encoding to ").append(ftpnode.getEncoding()).append(".").toString(),module);
          }
        } catch (Exception e){
          Debug.error(e,"ftp setting error!",module);  
          e.printStackTrace();
      }
    return ftp;
  }

  /**
   * Connects to the default FTP port of server. After the login it forces binary type, local
   * passive mode and GBK control encoding instead of reading an FTPNode. The encoding is set only
   * after connect, unlike connFTP. Failures are only printed, and the client is returned either
   * way.
   */
  public FTPClient connectFtpServer(String server,String userName,String password)throws IOException{
    boolean status = true;
    try{   
      ftp.connect(server);
      int reply = ftp.getReplyCode();
      if (!FTPReply.isPositiveCompletion(reply)) {
        ftp.disconnect();
      }
    }catch (Exception e){
      status = false;
      if (ftp.isConnected()){
       try{
         ftp.disconnect();
       }catch (IOException f){
         e.printStackTrace();
       }
      }
    }
    try{ 
      if (status && !ftp.login(userName,password)){
        ftp.logout();
      } 
    }catch (Exception e){
      status = false;
      e.printStackTrace();
    }
    try{
      if (status){
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        ftp.enterLocalPassiveMode();
        ftp.setControlEncoding("GBK");
      }
    } catch (Exception e){ 
      e.printStackTrace();
    } 
    return ftp;
  } 

  /**
   * Sends QUIT before closing the socket. Errors are logged rather than thrown, so this can be
   * called from finally blocks and from connFTP's failure path without replacing the exception
   * already in flight.
   */
  public void disconnectFtpServer(){
    try{ 
      if (ftp!=null && ftp.isConnected()){
        ftp.logout();
       	ftp.disconnect();
      }
      Debug.info("logout ftp,close connection",module);
    }catch (Exception ex){
      Debug.error(ex,"logout or close error!",module);
    } 
  }

  /**
   * The parameter shadows the field, so this closes the client passed in, which need not be the
   * shared one.
   */
  public void disconnectFtpServer(FTPClient ftp){
    try{ 
    	if(ftp!=null && ftp.isConnected()){
    		ftp.logout();
    		ftp.disconnect();
    	}
      Debug.info("logout ftp,close connection",module);
    }catch (Exception ex){
      Debug.error(ex,"logout or close error!",module);
    } 
  }
  
  /**
   * completePendingCommand runs after the disconnect, so it works on a closed connection; its
   * failure (a NullPointerException, as the connection's reader is gone) ends up in the catch block.
   */
  public void close()
  {
	  try {
		disconnectFtpServer();
		ftp.completePendingCommand();
	} catch (Exception e) {
		e.printStackTrace();
	}
	  
  }
  
  /**列出远程目录下的所有文件
   * @param remoteDir
   * @throws IOException
   * @throws Exception 
   */
  public void list(String remoteDir)   throws IOException, Exception{
    // Only logs the listing and returns nothing. The boolean from connFTP is ignored; the
    // isConnected test below decides whether to list. Unlike most methods here, it leaves the
    // session open afterwards.
    try {
      // Reads the node even though the directory listed is the argument. A null node raises a
      // NullPointerException that the generic catch turns into a RuntimeException.
      System.out.println(node.getRemoteDir());
      if(ftp==null){
        return;
      }
      if(!ftp.isConnected()){
        connFTP();
      }
      if (ftp.isConnected()){
        ftp.printWorkingDirectory();
        // Joined paths can carry "//", which is replaced by "/" before the LIST so that the server
        // sees an ordinary path.
        remoteDir = StringUtil.replaceString(remoteDir, "//", "/");
        FTPFile[] remoteFiles = ftp.listFiles(remoteDir);
        Debug.info(new StringBuffer().append("--Files in Directory [").append(remoteDir).append("]:").toString(),module);
        Debug.info(new StringBuffer().append("--(").append(remoteFiles.length).append(")Files and Driectories total.").toString(),module);
        for (int i = 0; i < remoteFiles.length; i++){
          // Only the date part is shown, in the default locale's SHORT style. Sizes go through
          // FileUtils.byteCountToDisplaySize, which rounds down to whole units, so 1536 bytes
          // prints as "1 KB".
          DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
          Date fd = remoteFiles[i].getTimestamp().getTime();
          String fileDate = df.format(fd);
          String name = remoteFiles[i].getName();
          long length = remoteFiles[i].getSize();
          String readableLength = FileUtils.byteCountToDisplaySize(length);
          // Files go to the Debug log and directories go to standard output. An entry that is
          // neither, such as a symbolic link, is not printed.
          if (remoteFiles[i].isFile()){
            Debug.info(new StringBuffer().append("--File <").append(name).append(">[").append(readableLength).append("][").append(fileDate).append("]").toString());
          }
          if (remoteFiles[i].isDirectory()){
            System.out.println(new StringBuffer().append("--Directory <").append(name).append(">[").append(readableLength).append("][").append(fileDate).append("]").toString());
          } 
        } 
      }
    }catch (FTPConnectionClosedException e) {
      // FTPConnectionClosedException is a subclass of IOException, so it has to be caught first.
      // Every failure leaves as an unchecked RuntimeException that carries only the message text,
      // not the cause.
      Debug.error(e,"----ftp server closed connection!----",module);   
      throw new RuntimeException("FTPConnectionClosedException:"+e.getMessage());
    }catch (IOException e){
      Debug.error(e,"----an IOException!----",module);
      throw new RuntimeException("IOException:"+e.getMessage());
    }catch (Exception e){
    	Debug.error(e,"----unknown IOException!----",module);
      throw new RuntimeException("Exception:"+e.getMessage());
    }
  } 
   

  /**获取远程目录下的所有文件
   * @param remoteDir 远程目录
   * @return map
   * @throws IOException 
   */
  public Map listFiles(String remoteDir)throws IOException{
    // Maps each claimed file's name to its full path as it was before the rename. The map is empty
    // when connFTP fails and null only when the client is null. Names are unique within one
    // listing, so no key is overwritten.
    Map fileMap = new HashMap();
    try {
      if(ftp==null){
        return null;
      }
      // Called even when already connected, so the login is resent on each call. The session is
      // left open afterwards.
      if(connFTP()){   
    	String work = ftp.printWorkingDirectory(); 
        Debug.info(new StringBuffer().append("--Current work directory ：").append(work).toString());
        // The argument is taken as relative to the working directory after login. Working
        // directory "/home/u" and remoteDir "/in" give "/home/u/in", while with working directory
        // "/" the join "//in" is reduced to "/in".
        remoteDir = work + remoteDir;
    	remoteDir = StringUtil.replaceString(remoteDir, "//", "/");
        FTPFile[] remoteFiles = ftp.listFiles(remoteDir);
        String path = ""; 
        if (remoteFiles!=null){
          for (int i = 0; i < remoteFiles.length; i++){
            String name = remoteFiles[i].getName();
            // Only regular files without a ".de" ending are claimed, and the test ignores case, so
            // "A.DE" is skipped too. Each claimed file is renamed on the server to its path plus
            // ".de", which keeps the next call from returning it again.
            if (remoteFiles[i].isFile() && !name.toLowerCase().endsWith(".de")){
              if (remoteDir.endsWith("/")){
                path = remoteDir+name;
                }
              else{
                path = remoteDir+"/"+name;
                }
              // The dot entries are excluded only here, inside the regular-file branch. Directory
              // entries never reach this test.
              if(name.equals(".")||name.equals("..")){
              }else{
            	Debug.info(new StringBuffer().append("--Find a file endwith <.de> ：").append(path).toString(),module);
                fileMap.put(name,path);
            	Debug.info(new StringBuffer().append("--Rename file [").append(path).append("] to [").append(path).append(".de]").toString(), module);  
                // The map entry is added before the rename and kept whatever the rename returns.
                ftp.rename(path, path + ".de");
              }  
            }
          }
        }
      }
    }catch (FTPConnectionClosedException e) {
    	Debug.error(e,"----ftp server closed connection!----",module);   
      throw new RuntimeException("FTPConnectionClosedException:"+e.getMessage());
    }catch (IOException e){
    	Debug.error(e,"----an IOException!----",module);
      throw new RuntimeException("IOException:"+e.getMessage());
    }catch (Exception e){
    	Debug.error(e,"----unknown IOException!----",module);
      throw new RuntimeException("Exception:"+e.getMessage());
    }
    return fileMap;
  } 


  /**从FTP下载文件
   * @param remotePath
   * @param localFilePath
   * @throws IOException
   */
  public void download(String remotePath,String localFilePath)throws IOException {
    // Delegates to downloadFolder, which handles both a single file and a directory tree and
    // disconnects when done. The cost is in whole seconds by integer division, so a transfer under
    // one second logs 0.
    long start = System.currentTimeMillis();
    Debug.info(new StringBuffer().append("Begin downloading file[").append(remotePath).append("] to [").append(localFilePath).append("]").toString(),module);
    downloadFolder(remotePath, localFilePath);
    long dis = (System.currentTimeMillis()-start)/1000;
    Debug.info(new StringBuffer().append("Download over! Cost:").append(dis).append("(seconds)").toString(),module);	
  } 

  /**下载单个文件
   * @param remoteFilePath 远程文件的路径
   * @param localFilePath 下载到本地的文件路径
   * @throws IOException
   */
  public void downloadFile(String remoteFilePath,
		  				   String localFilePath) 
		  				   throws IOException{ 
	OutputStream remoteOut = null;
	// The field is replaced before anything else, so even an early failure leaves getFileInfo
	// holding this call's record.
	fileInfo = new FTPFileInfo(); 
    try {  
      if(ftp==null){
        Debug.info("ftp is null",module);
        throw new RuntimeException("ftp is null."); 
      }
      // A false return is raised as a RuntimeException, which the generic catch below wraps again
      // with the "File download failed!" prefix.
      if(!connFTP()){
    	  Debug.error("connect failed..",module);
        throw new RuntimeException("connect failed.."); 
      }
      fileInfo.setSourcePath(remoteFilePath);
      fileInfo.setTargePath(localFilePath);
      Debug.info("ftp is connected ok...",module);
      String work = ftp.printWorkingDirectory(); 
      Debug.info(new StringBuffer().append("--Adjust the path [").append(remoteFilePath).append("] to [").append(work).append(remoteFilePath).append("]").toString(),module);  
      // The size recorded is that of the first entry the LIST returns for this path. An empty
      // listing is treated as a missing remote file.
      FTPFile[] files = ftp.listFiles(remoteFilePath);
      System.err.println("list reply:"+ftp.getReplyString()+ module);
      if(files==null || files.length<=0){
    	throw new RuntimeException(new StringBuffer().append("file[").append(remoteFilePath).append("] not exist.").toString());
      } 
      Debug.info(new StringBuffer().append("file size=").append(files[0].getSize()).toString(),module);
      fileInfo.setFileSize(new Long(files[0].getSize()));
      
      boolean result = false;
      File f = new File(localFilePath);
      long start = System.currentTimeMillis(); 
      // An existing local file is taken as a partial copy. The stream appends, and REST asks the
      // server to start at the local length: 4000 local bytes of a 10000-byte remote file fetch
      // bytes 4000 to 9999.
      if(f.exists()){
    	Debug.info(new StringBuffer().append("--Local file [").append(f.getAbsolutePath()).append("] exist，now begin appending the remote file from offset=").append(f.length()).toString(),module);
        remoteOut = new FileOutputStream(f, true);
        ftp.setRestartOffset(f.length());
        result = ftp.retrieveFile(remoteFilePath,remoteOut);
      }else{
    	Debug.info(new StringBuffer().append("--File [").append(f.getAbsolutePath()).append("] not exist，download it again!").toString(),module); 
        remoteOut = new FileOutputStream(f);
        result = ftp.retrieveFile(remoteFilePath,remoteOut);
      }
      //TODO 同时考虑重命名是否成功
      long cost = (System.currentTimeMillis()-start)/1000;
      // Stored in whole seconds by integer division, wrapped in a Double. uploadFile, by contrast,
      // keeps fractional seconds.
      fileInfo.setCostTime(new Double(cost));
      Debug.info(new StringBuffer().append("--download over, cost:").append(cost).append("(s)").append(module).toString());
      // The remote file is renamed with ".de" before the retrieve result is checked, so it is
      // marked whether or not the download succeeded. The rename reply is printed to stderr.
      boolean renameFlag = ftp.rename(remoteFilePath,remoteFilePath+".de");
      System.err.println("Rename the source file:"+renameFlag+",reply="+ftp.getReplyString()+module);
      // A false retrieve result is recorded as RESULT_FAIL and does not throw, so callers must
      // inspect getFileInfo to tell.
      if (!result){
    	Debug.info(new StringBuffer().append("--File [").append(f.getAbsolutePath()).append("] from [").append(remoteFilePath).append("] download failed!Reply=").append(ftp.getReplyString()).toString(),module);
        fileInfo.setResult(fileInfo.RESULT_FAIL);
      }else{
    	fileInfo.setResult(fileInfo.RESULT_SUCCESS);
      } 
    }catch (FTPConnectionClosedException e) {
      // Only a closed connection disconnects here. On other outcomes the session stays open, and
      // when this method is called from downloadFolder, that method's finally closes it.
      Debug.info("---close the ftp connection!---",module);
      disconnectFtpServer();
      Debug.error(e,"----ftp server closed connection!----",module); 
      throw new RuntimeException("ftp server closed connection!,"+e.getMessage());
    }catch (Exception ex){
    	Debug.error(ex,"---File download failed!---",module);
      throw new RuntimeException("File download failed!,"+ex.getMessage());
    }finally{
      // Closed in finally so that a failed retrieve does not leave the local file open. An error
      // from close escapes as an IOException.
      if (remoteOut != null){
        remoteOut.close();
        Debug.info("--close the file stream.",module);
        }
    }
  } 
  
  
  /**
   * Expects each entry to be a remote path without the ".de" suffix, in the form listFiles returns
   * as map values. It downloads the renamed copy of each into localPath. A failure on one file is
   * printed and the loop moves on to the next.
   */
  public void download(List files,String localPath)throws IOException {
    try {  
      if(ftp==null){
        return;
      }
      if(!ftp.isConnected()){
        connFTP();
      }
      if (ftp.isConnected()){
        if(files != null){ 
          for(int i=0;i<files.size();i++){
            String remotePath = "";
            // Example: entry "/out/a.txt" becomes "/out/a.txt.de", and file keeps the leading
            // slash as "/a.txt.de". With localPath "D:/in" the local path is "D:/in//a.txt.de".
            // downloadFolder then collapses the doubled slash and strips ".de", so the file is
            // saved as "D:/in/a.txt".
            String path = files.get(i).toString()+".de";
            // An entry with no "/" makes lastIndexOf return -1 and substring throw outside the
            // inner try. The outer catch turns that into a RuntimeException, which ends the whole
            // batch.
            String file = path.substring(path.lastIndexOf("/"), path.length()); 
            Debug.info(new StringBuffer().append("--File path=").append(path).toString(),module);
            remotePath = path; 
            Debug.info(new StringBuffer().append("--Remote path is: ").append(remotePath).toString()); 
            String localFilePath = localPath;
            if(!localFilePath.endsWith(File.separator)&&!localFilePath.endsWith("/")){
              localFilePath = localFilePath + "/";
            }  
            localFilePath = localFilePath + file; 
            Debug.info(new StringBuffer().append("--The local path to save is: ").append(localFilePath).toString());
            Debug.info(new StringBuffer().append("--Begin download file:").append(remotePath).toString(),module);
            try{
              // Each call ends with downloadFolder disconnecting, and the next iteration
              // reconnects through downloadFolder's own connFTP call.
              download(remotePath,localFilePath);
            }catch (Exception e){
              e.printStackTrace();
            } 
            Debug.info(new StringBuffer().append("--Save file to :").append(localFilePath).toString(),module);
          }
        }else{
          Debug.info("--Filelist is null,there are no files to download!",module);
        }
      }
    }catch (Exception ex){
      Debug.error(ex,"---Files download failed!---",module); 
      throw new RuntimeException("Exception:"+ex.getMessage());
    }finally{
      Debug.info("---close the ftp connection!---",module);
      disconnectFtpServer();
    }
  }

  /**从FTP下载文件夹
   * @param remoteFilePath 远程文件的路径
   * @param localFilePath  下载到本地的文件路径 
   * @throws IOException
   */
  public void downloadFolder(String remoteFilePath,
      String localFilePath) 
    throws IOException
  {
    // Downloads remoteFilePath, which may be a single file or a directory tree, into
    // localFilePath. Files go through downloadFile and subdirectories through a recursive call.
    // When the remote path is a directory, localFilePath must already exist. downloadFile failures
    // are RuntimeExceptions, which pass through uncaught and stop the remaining entries.
    try {
      if(ftp==null){
        return;
      }
      if(!ftp.isConnected()){
        connFTP();
      }
      if (ftp.isConnected()){  
        String work = ftp.printWorkingDirectory(); 
        Debug.info(new StringBuffer().append("--Adjust the path[").append(remoteFilePath).append("] to [").append(work).append(remoteFilePath).append("]").toString(),module); 
        FTPFile[] files = ftp.listFiles(remoteFilePath);
        if (files != null){
          Debug.info(new StringBuffer().append("---There are ").append(files.length).append(" files in total---").toString(), module);  
          for (int i = 0; i < files.length; i++){
            Debug.info(new StringBuffer().append("--list-").append(files[i].getName()).toString(), module); 
            String local = localFilePath;
            String remote = remoteFilePath;
            // Listing a directory returns its children, whose names must be appended; listing a
            // file returns that file, whose name already ends the path. Remote "/out" with entry
            // "a.txt" gives "/out/a.txt", while remote "/out/a.txt" with entry "a.txt" is kept as
            // it is.
            if (files[i].isDirectory() || !namesEntry(remoteFilePath, files[i].getName())){
              local = local + "/" + files[i].getName();
              remote = remote + "/" + files[i].getName();
            }
    		local = StringUtil.replaceString(local, "//", "/");  
    		remote = StringUtil.replaceString(remote, "//", "/");   
    		Debug.info(new StringBuffer().append("---[").append(localFilePath).append("] from [").append(remoteFilePath).append("]").toString(), module);
            // The dot entries are skipped. Otherwise "." would recurse into the same directory
            // without end and ".." would climb to the parent.
            if (files[i].isDirectory()&&!files[i].getName().equals(".")&&!files[i].getName().equals("..")){
              Debug.info(new StringBuffer().append("---[").append(remote).append("] is a Directory!--").toString(),module); 
              File f = new File(local);
              if (!f.exists()){
            	Debug.info(new StringBuffer().append("---Directory [").append(remote).append("] not exist! ").toString(), module);
                // mkdir creates one level only. That is enough here because the walk creates each
                // parent before descending into it.
                f.mkdir();  
                Debug.info(new StringBuffer().append("---Directory [").append(remote).append("] created successed!").toString(), module);
                } 
              // The recursive call's finally disconnects the shared client. A later file entry
              // reconnects through downloadFile's connFTP call, and a later directory entry
              // through the recursive call's isConnected check.
              Debug.info(new StringBuffer().append("---Downloading directory [").append(remote).append("]").toString(),module);
              //recursion
              downloadFolder(remote, local);
            } else if (files[i].isFile()){ 
            	Debug.info(new StringBuffer().append("---Rename file [").append(localFilePath).append("] ").toString(), module);   
            	// Cuts the local path at the last ".de" anywhere in it, not only at the end:
            	// "/in/a.txt.de" becomes "/in/a.txt". A path with no ".de" (pos -1) or one that
            	// starts with it (pos 0) is kept whole.
            	int pos = local.lastIndexOf(".de");  
            	System.err.println(">>>>>>>>pos="+pos);
            	if (pos<=0){
            	  pos = local.length();
            	  }
            	// The trimmed path is kept per entry, so other entries of the same listing are
            	// not affected.
            	local = local.substring(0, pos); 
            	Debug.info(new StringBuffer().append("---[").append(remoteFilePath).append("] is a File! ").toString(),module); 
            	// These only tidy the parameters used in the log line below and as the base for
            	// the following entries; the transfer itself uses remote and local.
            	localFilePath = StringUtil.replaceString(localFilePath, "//", "/");
            	remoteFilePath = StringUtil.replaceString(remoteFilePath, "//", "/"); 
                // downloadFile reconnects if a recursive call disconnected, appends to an existing
                // local file, and renames the remote file with ".de".
                downloadFile(remote, local);
                Debug.info(new StringBuffer().append("---Save file [").append(remoteFilePath).append("] to [").append(localFilePath).append("]").toString(),module);
              //TODO 没有考虑失败的情况
              } 
          }
        }else{
          Debug.error(new StringBuffer().append(remoteFilePath).append(" is not a valid path!").toString(), module);
        } 
      }
    }catch (FTPConnectionClosedException e){
      Debug.error(e,"--Server closed connection.",module);
      throw new RuntimeException("FTPConnectionClosedException:"+e.getMessage());
    }catch (IOException e){
      Debug.error(e,"--IO error.",module);
      throw new RuntimeException("Exception:"+e.getMessage());
    }finally{
      // This runs at every recursion level. After a subdirectory returns, the shared client is
      // disconnected, and later entries must reconnect.
      Debug.info("--close ftp connection.",module);
      disconnectFtpServer();
    }
  } 
 

  /**上传文件夹或文件
   * @param local
   * @param remote
   * @throws IOException
   */
  public void upload(String local, String remote)  
		    throws IOException
  { 
	// Uploads a file or a directory tree. Directories are created remotely through uploadFolder
	// and then filled by a recursive call, and files go through uploadFile. The remote parent
	// named by remote must already exist, since directories are made one level at a time with MKD.
	File localFile = new File(local);
    if(ftp==null){
      return;
    }
    if(!ftp.isConnected()){
      connFTP();
    }
    // The else branch also covers a local path that exists when the connection failed. Both cases
    // log the "not exist" message and return without an error.
    if (ftp.isConnected() && localFile.exists()){  
      if (localFile.isDirectory()){ 
        Debug.info(new StringBuffer().append("--[").append(localFile.getName()).append("] is a Directory ").toString(), module);
        File[] files = localFile.listFiles(); 
        Debug.info(new StringBuffer().append("--There are total ").append(files.length).append(" files and direcoties.").toString(), module);
        for (int i = 0; i < files.length; i++){
          System.out.println(new StringBuffer().append("===").append(files[i].getName()).toString());
          Debug.info(new StringBuffer().append("---list--").append(files[i].getName()).append("[").append(files[i].length()).append("]").toString(), module);
          // For a subdirectory the remote directory is made first and then filled. uploadFolder
          // disconnects, and the recursive upload reconnects through its own isConnected check.
          if (files[i].isDirectory()&&!files[i].getName().equals(".")&&!files[i].getName().equals("..")){
            String path = new StringBuffer().append(local).append("/").append(files[i].getName()).toString();
            String newpath = new StringBuffer().append(remote).append("/").append(files[i].getName()).toString(); 
            //创建目录
            uploadFolder(remote, files[i].getName());
            Debug.info(new StringBuffer().append("---Create a folder [").append(newpath).append("]").toString(),module);
            Debug.info(new StringBuffer().append("--[local]=").append(local).append(",[path]=").append(path).append(",[remote]=").append(remote).append(",[newpath]=").append(newpath).toString(),module);
            Debug.info(new StringBuffer().append("---Upload folder [").append(path).append("] to [").append(newpath).append("]").toString(),module);
            //递归上传文件夹
            upload(path, newpath);
          } else if (files[i].isFile()){ 
        	Debug.info(new StringBuffer().append("--[").append(files[i].getName()).append("] is a file").toString(),module);
        	String path = files[i].getAbsolutePath();
        	String newpath = new StringBuffer().append(remote).append("/").append(files[i].getName()).toString();
        	Debug.info(new StringBuffer().append("---Upload file [").append(path).append("] to [").append(newpath).append("]").toString(), module);
            //上传文件
            uploadFile(path, newpath);
          }
        }
      } else if (localFile.isFile()){
    	Debug.info(new StringBuffer().append("[").append(localFile.getName()).append("] is a file").toString(),module);
        String path = localFile.getAbsolutePath();
        // local is reassigned only so that the log line after the upload shows the absolute path.
        local = path;
        uploadFile(local, remote);
        Debug.info(new StringBuffer().append("---Upload file [").append(local).append("] to [").append(remote).append("]").toString(),module);
      } 
    }else{ 
      Debug.error(new StringBuffer().append("--[").append(local).append("] not exist!").toString(),module);
    } 
  }  


  /**上传文件
   * @param localFilePath 本地文件的路径
   * @param remoteFilePath 远程文件的路径
   * @throws IOException
   */
  public void uploadFile(String localFilePath, String remoteFilePath) 
    throws IOException
  { 
    // The streams are declared outside the try so that finally can close whichever one the chosen
    // branch opened.
    InputStream localIn = null; 
    RandomAccessFile oReadFile = null;
    DataOutputStream outputs = null;
    OutputStream outs = null;
    fileInfo = new FTPFileInfo(); 
    try{ 
      if(ftp==null){
    	Debug.error("ftp is null",module); 
        throw new RuntimeException("ftp is null."); 
      }
      // The RuntimeException raised here is not one of the catch clauses, so it leaves unchanged
      // once finally has run.
      if(!connFTP()){
    	  Debug.error("connect failed..",module);
        throw new RuntimeException("connect failed.."); 
      }
      fileInfo.setSourcePath(localFilePath);
      fileInfo.setTargePath(remoteFilePath);
      long offset = 0L;
      File file = new File(localFilePath); 
      if (!file.exists()){ 
        throw new RuntimeException(new StringBuffer().append("filep[").append(localFilePath).append("] is not exist.").toString());
      }
      long nLocalFileLength = file.length();
      long nRemoteFileLength = 0L;
      fileInfo.setFileSize(new Long(nLocalFileLength));
      // The size of the first entry the LIST returns is taken as the remote size. With no entry
      // the file counts as absent and the size stays 0.
      FTPFile[] fs = ftp.listFiles(remoteFilePath); 
      if(fs.length>0){
        nRemoteFileLength = fs[0].getSize();
      }
      // offset is local length minus remote length; local 10000 and remote 4000 gives 6000, which
      // selects the append branch, and the append then restarts at remote byte 4000.
      offset = nLocalFileLength - nRemoteFileLength;
      Debug.info(new StringBuffer().append("--Local file size:[").append(nLocalFileLength).append("]，remote file size:[").append(nRemoteFileLength).append("]，offset[").append(offset).append("]").toString(),module); 
      double start = System.currentTimeMillis();
      boolean result = false; 
      // With no remote file the offset equals the local length, so the else branch stores the
      // whole file. A remote file of the same size gives 0 and is skipped, and that also holds for
      // an empty local file with no remote copy. A remote file larger than the local one gives a
      // negative offset and is overwritten by the else branch.
      if (offset > 0 && offset < nLocalFileLength) {
        Debug.info(new StringBuffer().append("--File exist,download not completed,append size=").append(nLocalFileLength-offset).append("]").toString(),module);
        // REST is set to the remote length before APPE, and the local file is read from the same
        // position, so only the missing tail is sent.
        ftp.setRestartOffset(nRemoteFileLength);
        int nRead = 0; 
        oReadFile= new RandomAccessFile(localFilePath,"r");
        oReadFile.seek(nRemoteFileLength);
        Debug.info(new StringBuffer().append("--Append from position ").append(nRemoteFileLength).append("!").toString(),module);
        outs = ftp.appendFileStream(remoteFilePath); 
        outputs = new DataOutputStream(outs);
        byte[] buffer = new byte[1024]; 
        // The length check stops the loop once the bytes sent reach the local length measured
        // earlier, even if the file has grown since then.
        while ((nRead = oReadFile.read(buffer, 0, 1024)) != -1 && nRemoteFileLength < nLocalFileLength){
          nRemoteFileLength += nRead;
          outputs.write(buffer,0,nRead); 
        } 
        // The data stream must be closed before completePendingCommand, which reads the server's
        // final reply to the APPE. Nulling the references keeps finally from closing them a second
        // time.
        outputs.close();
        outputs = null;
        outs = null;
        result = ftp.completePendingCommand();
      }else if(offset == 0){
    	Debug.info(new StringBuffer().append("--File [").append(remoteFilePath).append("] exist,ignore.").toString(),module);
        //缺省掉此文件
      }else{ 
    	Debug.info(new StringBuffer().append("--File [").append(remoteFilePath).append("] not exist,re-download it.").toString(),module);
        localIn = new FileInputStream(localFilePath); 
        result = ftp.storeFile(remoteFilePath,localIn);
      } 
      Debug.info(new StringBuffer().append("ftp.reply = ").append(ftp.getReplyString()).toString(),module);
      if (!result){
    	  Debug.info(new StringBuffer().append("--File [").append(localFilePath).append("] upload failed!").toString(),module); 
          fileInfo.setResult(fileInfo.RESULT_FAIL);
      }else{
    	  Debug.info(new StringBuffer().append("--File [").append(localFilePath).append("] upload successed!").toString(),module);
          fileInfo.setResult(fileInfo.RESULT_SUCCESS);
      }
      // Fractional seconds from division by 1000.0, so 2500 ms gives 2.5.
      double cost = (System.currentTimeMillis()-start)/1000.0; 
      Debug.info(new StringBuffer().append("--upload over, cost:").append(cost).append("(s)").append(module).toString()); 
      fileInfo.setCostTime(new Double(cost));
    }catch (FTPConnectionClosedException e){
      Debug.error(e,"---ftp Server closed connection.",module);
      throw new RuntimeException("FTPConnectionClosedException:"+e.getMessage());
    }catch (IOException e){
      Debug.error(e,"---io exception.",module);
      throw new RuntimeException("Exception:"+e.getMessage());
    } 
    finally{
      // The control connection is dropped before any data stream left open by a failure is
      // closed, and there is no logout.
      if(ftp.isConnected()){
        Debug.info("---close ftp connection.",module);
        try{
       	  ftp.disconnect();
        }catch (IOException f){
          //ignore
        }
      } 
      try{
        if (localIn != null){ 
          localIn.close();
          }
        if (oReadFile != null){
           oReadFile.close();
          }  
        if(outputs != null){
          outputs.close(); 
        }
        if(outs != null){
          outs.close();
        }
      }catch (Exception e){
        Debug.error(e,"---io exception.",module);
        throw new RuntimeException("Exception:"+e.getMessage());
      } 
    } 
  }

  /**上传文件夹
   * @param remoteFolder
   * @param folderName
   * @throws IOException
   */
  public void uploadFolder(String remoteFolder,
      String folderName)
    throws IOException
  {
    // 创建目录
    try {
      // Makes remoteFolder/folderName if it is absent. CWD serves as the existence test, so a path
      // that exists but cannot be entered counts as missing and MKD is tried. A failed MKD is only
      // logged, and finally closes the session without logout.
      if(ftp==null){
        return;
      }
      if(!ftp.isConnected()){
        connFTP();
      }
      if (ftp.isConnected()){ 
        // The path is remoteFolder, then "/", then folderName: "/up" and "docs" give "/up/docs".
        if (ftp.changeWorkingDirectory(new StringBuffer().append(remoteFolder).append("/").append(folderName).toString())){
          Debug.info(new StringBuffer().append("--Directory [").append(remoteFolder).append("/").append(folderName).append("] exist, ignore!").toString(),module);
        }else{ 
          Debug.info("--Directory not exist,create it!",module);
          if (ftp.makeDirectory(new StringBuffer().append(remoteFolder).append("/").append(folderName).toString())){
            ftp.changeWorkingDirectory(new StringBuffer().append(remoteFolder).append("/").append(folderName).toString());
            Debug.info("--Directory created successed!",module);
          }else{
            Debug.error("--Directory created failed!",module);
          }
        }
      }  
    }catch (FTPConnectionClosedException e) {
      Debug.error(e,"--Server closed connection.",module);
      throw new RuntimeException("FTPConnectionClosedException:"+e.getMessage());
    }catch (IOException e){
      Debug.error(e,"--IOException.",module);
      throw new RuntimeException("IOException:"+e.getMessage());
    }finally{  
      if(ftp.isConnected()){
        Debug.info("--close Server connection.",module);
        try{
          ftp.disconnect();
          }catch (IOException f){
            f.printStackTrace();
          }
        }    
    }
  }  

  /**
   * Copies file1 from node1's server to file2 on node2's server with the data passing directly
   * between them. ftp2 asks its server for a passive address, and ftp1 is told through PORT to
   * connect to that address. Both connect on the default FTP port, ignoring any port in the nodes,
   * and they share one command listener.
   */
  public void Server2Server(FTPNode node1, String file1, FTPNode node2, String file2) {
    FTPClient ftp1 = null;
    FTPClient ftp2 = null;
    ProtocolCommandListener listener = new FtpCommandListener();
    ftp1 = new FTPClient(); 
    ftp1.addProtocolCommandListener(listener);
    ftp2 = new FTPClient(); 
    ftp2.addProtocolCommandListener(listener);
    try { 
      ftp1.connect(node1.getHost());
      // Connect to ftp1  
      int reply = ftp1.getReplyCode();
      // A refused or failed connection to server1 is only logged, and the method carries on to the
      // login.
      if (!FTPReply.isPositiveCompletion(reply)){
        ftp1.disconnect();
        Debug.error("--FTP server1 refused connection.",module);
      }
    }catch (IOException e){
      if (ftp1.isConnected()){
        try{ 
          ftp1.disconnect();
         }catch (IOException f){
           // do nothing
        }
      }
      Debug.error(e,"--Could not connect to server1.",module);
    } 
    try{ 
      ftp2.connect(node2.getHost());
      Debug.info(new StringBuffer().append("--Connected to ").append(node2.getHost()).append(".").toString(),module);
      // Connect to ftp2 
      int reply = ftp2.getReplyCode(); 
      if (!FTPReply.isPositiveCompletion(reply)){
        ftp2.disconnect();
        Debug.error("--FTP server2 refused connection.",module);
      }
    }catch (IOException e){
      if (ftp2.isConnected()){
        try{
          ftp2.disconnect();
        }catch (IOException f){
          f.printStackTrace();
        }
      }
      Debug.error(e,"--Could not connect to server2.",module);
      e.printStackTrace();
      // A failure to reach server2 terminates the whole JVM with status 1, not just this transfer.
      System.exit(1);
    } 
    try{
      if (!ftp1.login(node1.getUser(), node1.getPass())){
        Debug.error(new StringBuffer().append("Could not login to ").append(node1.getHost()).toString(),module);
        return;
      }  
      // Login to ftp1
      if (!ftp2.login(node2.getUser(), node2.getPass())){
        Debug.error(new StringBuffer().append("Could not login to ").append(node2.getHost()).toString(),module);
        return;
      } 
      // Login to ftp2
      // ftp1 is in active mode and can set up data connection to ftp2
      boolean isPassive = ftp2.enterRemotePassiveMode();
      boolean isActive = false;
      if (isPassive){
        Debug.info("FtpClient2 is in Passive mode",module);
        Debug.info(new StringBuffer().append("FtpClient2 Host : ").append(ftp2.getPassiveHost()).toString(),module);
        Debug.info(new StringBuffer().append("FtpClient2 Port : ").append(ftp2.getPassivePort()).toString(),module);
        Debug.info("FtpClient1 is entering RemoteActive Port : ",module);
        // The passive host and port reported by server2 are sent to server1 as its remote active
        // target. If PASV fails, this step is skipped and the transfer below is still attempted.
        isActive = ftp1.enterRemoteActiveMode(InetAddress.getByName(ftp2.getPassiveHost()), ftp2.getPassivePort());   
        if (isActive){
         Debug.info("FtpClient1 is in Active mode",module);
        }else{
         Debug.info("FtpClient1 is NOT in Active mode",module);
        }
        Debug.info(new StringBuffer().append(" FtpClient1 Remote verification : ").append(ftp1.isRemoteVerificationEnabled()).toString(),module);
        Debug.info(new StringBuffer().append(" FtpClient2 Remote verification : ").append(ftp2.isRemoteVerificationEnabled()).toString(),module);
      } else 
      {
        Debug.info("FtpClient2 is NOT in Passive mode",module);
      }
      Debug.info(new StringBuffer().append(ftp1.listFiles(file1).length).append(",").append(module).toString());
      // RETR on server1 and STOR on server2 only start the transfer. Both must have started before
      // completePendingCommand waits for each server's final reply.
      boolean retrieveStarted = ftp1.remoteRetrieve(file1); 
      Debug.info(ftp1.getReplyString());
      Debug.info(new StringBuffer().append(ftp2.listFiles(file2).length).append(",").append(module).toString());
      boolean storeStarted = ftp2.remoteStore(file2);
      Debug.info(new StringBuffer().append(ftp2.getReplyString()).append(",").append(module).toString());
      if (retrieveStarted && storeStarted )
      {
       Debug.info("--File Transferring ...",module);
       // The completion results are not used, so "--ok" is written whatever those replies say.
       ftp1.completePendingCommand();
       ftp2.completePendingCommand();
       Debug.error(new StringBuffer().append("--ok").toString());
      }else{
       Debug.error("Couldn't initiate transfer.Check that filenames are valid.",module);
        }
    }catch (IOException e){
      Debug.error(e,e.getMessage(),module);
      e.printStackTrace();
      // An I/O error during login or transfer also terminates the JVM. System.exit does not
      // return, so the finally block below does not run on this path.
      System.exit(1); 
    }finally {
       // Each client is closed in its own try, so a failure while closing the first does not keep
       // the second open.
       try{ 
         if (ftp1.isConnected())
         {
         ftp1.logout();
         ftp1.disconnect();
         }
       }catch (IOException f){
          f.printStackTrace();
       }
       try{ 
         if (ftp2.isConnected()) 
         {
         ftp2.logout();
         ftp2.disconnect();
         }
       }catch (IOException f){
          f.printStackTrace();
       }
    } 
  }

  /**
   * Deletes one local file or an empty directory; File.delete does not remove a non-empty one. A
   * missing path throws, and that exception is caught and rethrown with a "delete failed." prefix.
   * A false result from delete is silent.
   */
  public void deleteLocal(String localPath) {
	try {
		File f = new File(localPath);
		if (!f.exists())
		{
			throw new RuntimeException(new StringBuffer().append("file[").append(localPath).append("] not exist.").toString());
		}
		else
		{
			if(f.delete())
			{
				System.err.println(new StringBuffer().append("file[").append(localPath).append("] deleted.").toString());
				Debug.info(new StringBuffer().append("file[").append(localPath).append("] deleted.").toString(),module);
			}
		}
	} catch (Exception e) {
		Debug.error("delete failed.",module);
		System.err.println(new StringBuffer().append("--file[").append(localPath).append("] not deleted.").append("error").append(e.getMessage()).toString());
		throw new RuntimeException(new StringBuffer().append("delete failed.").append(e.getMessage()).toString());
	}
  }
  
  /**
   * When remotePath names a file, that file is deleted. When it names a directory, every file and
   * subdirectory under it is removed, but the directory itself remains, since rmd is sent only for
   * child directories. Neither deleteFile nor rmd results are checked.
   */
  public void delete(String remotePath){
    try{
      if (ftp==null){
        return;
      }
      if (!ftp.isConnected()){
        connFTP();
      }
      if (ftp.isConnected()){
        FTPFile[] files = ftp.listFiles(remotePath);
        if (files != null){
          String pathname = null;
         Debug.info(new StringBuffer().append("--Size of file [").append(remotePath).append("] is ").append(files.length).toString(),module);
          for (int i = 0; i < files.length; i++){ 
        	if(files[i].isFile()){
        	  // For a file entry remotePath is deleted as it is when it names that file itself;
        	  // otherwise the entry's name is joined to it.
        	  pathname = remotePath;
        	  if (!namesEntry(remotePath, files[i].getName())){
        	    pathname = StringUtil.replaceString(remotePath + "/" + files[i].getName(), "//", "/");
        	  }
        	  ftp.deleteFile(pathname);
        	  Debug.info(new StringBuffer().append("--File->").append(pathname).append(" deleted!").toString(),module);  
        	}else if(files[i].isDirectory()){
              // Joins child names without doubling the slash, so "/out/" and "/out" both combine
              // with "sub" to give "/out/sub".
              if  (remotePath.endsWith("/")){
                pathname = new StringBuffer().append(remotePath).append(files[i].getName()).toString();
              }else{
                pathname = new StringBuffer().append(remotePath).append("/").append(files[i].getName()).toString();
              }
              // The dot entries are skipped. Otherwise "." would recurse into the same directory
              // and ".." into its parent.
              if(files[i].getName().equals(".")||files[i].getName().equals("..")){ 
              }else{
                Debug.info(new StringBuffer().append("--Delete all the files in directory[").append(pathname).append("]!").toString(), module);
                // A directory's contents are deleted recursively before RMD, since a server
                // refuses to remove a non-empty directory; the recursion disconnects, so the
                // connection is opened again before RMD and the rest of the loop.
                delete(pathname); 
                if (!ftp.isConnected()){
                  connFTP();
                }
                ftp.rmd(pathname); 
                Debug.info(new StringBuffer().append("--Directory->").append(pathname).append(" deleted!").toString(),module);  
              }
        	}
          }
        }else{
          Debug.error(new StringBuffer().append("--[").append(remotePath).append("] not exist!").toString(),module); 
        }
      }
    }catch (FTPConnectionClosedException e){
      Debug.error(e,"--Server closed connection.",module);
      throw new RuntimeException("FTPConnectionClosedException:"+e.getMessage());
    }catch (IOException e){
      Debug.error(e,"--IOException.",module);
      throw new RuntimeException("IOException:"+e.getMessage());
    }catch (Exception e){
      Debug.error(e,"--unknown exception.",module);
      throw new RuntimeException("Exception:"+e.getMessage());
    }finally{
      Debug.info("--close Server connection.",module);
      disconnectFtpServer();
    }
  }
  
/**
 * True when name is the whole path or its last segment. ("/in/a.txt", "a.txt") and ("a.txt",
 * "a.txt") match, while ("/in", "a.txt") and ("/in/xa.txt", "a.txt") do not. A directory holding
 * an entry with its own name, such as "/in/logs" containing "logs", also matches.
 */
private static boolean namesEntry(String path, String name)
{
	return path.equals(name) || path.endsWith("/" + name);
}

public FTPNode getNode()
{
	return node;
}
/**
 * The new node takes effect at the next connect. An open session stays on the old server, because
 * connFTP skips connect while the socket is open.
 */
public void setNode(FTPNode node)
{
	this.node = node;
}

/**
 * Uploads one local file with a fixed host and login. If uploadFile does not throw, it renames the
 * local file with a ".de" suffix. A false upload result is recorded rather than thrown, so the
 * rename happens in that case too.
 */
public static void main(String[] args)throws IOException 
{
	FTPNode node = new FTPNode(); 
	node.setHost("203.0.113.10");
    node.setUser("ftpuser");
    node.setPass("<password>");
    
  DETFtpClient client = new DETFtpClient(node);
  try{
    String localFilePath = "D:/temp/upload/有一种爱叫做放手.mp3";
    String remoteFilePath = "/有一种爱叫做放手.mp3";
    File f = new File(localFilePath);
    try{
      client.uploadFile(localFilePath,remoteFilePath);
    	Debug.info(new StringBuffer().append("upload a file from[").append(localFilePath).append("] to [").append(remoteFilePath).append("]").toString(), module);
    	f.renameTo(new File(new StringBuffer().append(localFilePath).append(".de").toString()));
    }catch (Exception e){
      Debug.error(e,e.getMessage(),module);
      Debug.error(e,new StringBuffer().append("--Download file error:").append(e.getMessage()).toString(),module);
    }
  }catch (Exception e){
    e.printStackTrace();
  }
}

public FTPClient getFtp() {
	return ftp;
}

/**
 * The client set here becomes the shared client for all later calls. With null, list, the folder
 * methods and delete return early and listFiles returns null, until connFTP is called directly and
 * creates a new client.
 */
public void setFtp(FTPClient ftp) {
	this.ftp = ftp;
}


}
