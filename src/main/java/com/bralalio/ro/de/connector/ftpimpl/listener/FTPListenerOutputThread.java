/*
 * Polls the database for output jobs addressed to this listener node's client, excluding those
 * with status "2", and moves each one step by its status. A "0" job is downloaded from the job's
 * own FTP server into the node's local directory and then marked "1". A "1" job has that local
 * file uploaded to the node's remote directory, without a trailing ".de", and is then marked "2".
 * handleMessage opens a new DETFtpClient per job; handMessage goes through FTPIProcessor objects
 * stored on the nodes and rethrows failures. Both overwrite the inherited ftpnode-based fields
 * sourceNode and client per job. A failed transfer leaves the status unchanged, so the next poll
 * selects the job again.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.ftpimpl.DETFtpClient;
import com.bralalio.ro.de.connector.ftpimpl.FTPIProcessor;
import com.bralalio.ro.de.connector.ftpimpl.FTPNode;
import com.bralalio.ro.de.server.flow.extension.ftpoutput.FTPOutputHandler;
import com.bralalio.ro.de.server.flow.extension.ftpoutput.dao.DeFtpOutputJobDAO;
import com.bralalio.ro.de.server.flow.extension.ftpoutput.model.DeFtpOutputJobVO;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.List;

public class FTPListenerOutputThread extends FTPListenerThread {

   /**
    * Per-instance logging tag; the constructor extends it with the node's source id when the
    * superclass has set ftpnode.
    */
   private String module = FTPListenerOutputThread.class.getName();

   public FTPListenerOutputThread(){
      super();
      if (ftpnode!=null){
         module = module + ":listener of :"+ftpnode.getSourceId() + ": "+ftpnode.toString();
      }

   }
   protected boolean setMessageProp(MessageWrapper mw){
      // Marks each message with the node's source id as "n=<id>" and always reports success.
      mw.setMessagePrevious("n="+ftpnode.getSourceId());
      return true;
   }
   /**
    * Sets no routing key and always reports success.
    */
   protected boolean setMessageRK(MessageWrapper mw){
      return true;
   }

   /**
    * searches the DB for unfinished output jobs of this node's client and processes them by job status.
    */
   protected void handleMessage(){
      Connection conn = null;
      try{
         conn = TransactionUtil.getConnection();
         DeFtpOutputJobDAO dao = new DeFtpOutputJobDAO();
         dao.setConnection(conn);
         // Status "2" is what a finished upload writes, so finished jobs drop out of every later
         // poll.
         dao.addCondition("jobStastus", "<>", "2");
         // Restricts the search to jobs whose destination is this listener node's client.
         dao.setDestinationClientId(this.ftpnode.getClientID());
         FTPOutputHandler handler = new FTPOutputHandler();

         List list = handler.find(dao);
         if (list!=null && list.size()>0){
            Debug.info("find ftp-output-jobs,size="+list.size(),module);

            for (int i=0;i<list.size();i++){
               DeFtpOutputJobVO vo = (DeFtpOutputJobVO)list.get(i);

               String uuid = vo.getUuid();
               String fpath = vo.getFilePath();
               Debug.info("filepath = " + fpath, module);
               String jobStatus = vo.getJobStastus();
               if (jobStatus.equals("0")) {
                   Debug.info("jobStatus = STATUS_RUNNING", module);
                   //create a source-node from the job's ftp info
                   sourceNode = new FTPNode();
                   sourceNode.setClientID(vo.getSourceClientId());
                   sourceNode.setHost(vo.getFtpHost());
                   sourceNode.setPort(vo.getFtpPort());
                   sourceNode.setUser(vo.getFtpUser());
                   sourceNode.setPass(vo.getFtpPass());
                   sourceNode.setRemoteDir(vo.getFtpWorkfolder());
                   Debug.info("create a source-node:"+sourceNode.getClientID()
                       +",ftp://"+sourceNode.getHost()+fpath,module);
                   //fresh client on the job's ftp port
                   FTPNode node = new FTPNode();
                   node.setHost(vo.getFtpHost());
                   node.setPort(vo.getFtpPort());
                   node.setUser(vo.getFtpUser());
                   node.setPass(vo.getFtpPass());
                   node.setRemoteDir(vo.getFtpWorkfolder());
                   // Replaces the inherited client field, so after the loop it refers to the last
                   // job's client.
                   client = new DETFtpClient(node);

                   // The file lands in this listener node's local directory; the "1" step later
                   // reads it back from the same place.
                   String downloadPath = ftpnode.getLocalDir();
                   if (!downloadPath.endsWith("/")) {
                       downloadPath += "/";
                   }

                   if (fpath != null && fpath.length() > 0){
                         int start = 0;
                         if (fpath.lastIndexOf("/")>=0){
                             start = fpath.lastIndexOf("/");
                         }
                         // Example: fpath "out/data/a.txt.de" gives lastIndexOf 8 and fname
                         // "a.txt.de", so the local path is localDir + "/a.txt.de".
                         String fname = fpath.substring(start+1,fpath.length());
                         downloadPath += fname;

                       Debug.info("downloadPath=" + downloadPath, module);
                       // The download below runs on this connection, which is closed after it.
                       boolean bConn = client.connFTP();
                       Debug.info("connFTP="+bConn,module);

                       if (client!=null){
                          if (bConn){
                            try {
                                 Debug.info("job-begin download the file from<" + fpath + "> to <" +downloadPath+">",module);
                                 client.downloadFile(fpath,downloadPath);
                                 Debug.info("--Job processed successed!Files download ok!",module);
                                 // The status moves to "1" only when downloadFile returns without
                                 // throwing; otherwise it stays "0" and is retried on the next
                                 // poll.
                                 handler.updateStatus(uuid,"1");
                                 Debug.info("--Set the job status to download!",module);

                            } catch (IOException e) {
                                Debug.error(e,e.getMessage(),module);
                            } catch (Exception e) {
                                Debug.error(e,e.getMessage(),module);
                            }
                         }
                          // Called whether or not the connection succeeded.
                          client.disconnectFtpServer();
                       } else {
                           Debug.error("FtpClient is null.can't download the file:"+fpath,module);
                  }
               } else  {
                      Debug.error("invalid filepath:"+fpath,module);
                     }
                  }

               // when job is downloaded
               else if (jobStatus
                         .equals("1")) {
                   Debug.info("jobStatus = STATUS_DOWNLOAD", module);
                   // Rebuilt the same way as the download path, so it points at the file the "0"
                   // step saved.
                   String uploadPath = ftpnode.getLocalDir();
                   if (!uploadPath.endsWith("/")) {
                       uploadPath += "/";
                   }

                   Debug.info("uploadPath=" + uploadPath, module);

                   if(fpath!=null && fpath.length()>0){
                         int start = 0;
                         if (fpath.lastIndexOf("/")>=0){
                             start = fpath.lastIndexOf("/");
                         }
                         String fname = fpath.substring(start+1,fpath.length());
                         uploadPath += fname;

                         String remotePath = ftpnode.getRemoteDir();
                         if (!remotePath.endsWith("/")) {
                             remotePath += "/";
                         }

                         //the remote file name drops the ".de" suffix
                         if (fname.endsWith(".de") ){
                             // Example: "a.txt.de" becomes "a.txt" on the remote side, while the
                             // local name keeps the suffix.
                             fname = fname.substring(0, fname.lastIndexOf(".de"));
                         }
                         remotePath += fname;

                         // This client connects to the listener node's own server, not the job's
                         // source server.
                         client = new DETFtpClient(ftpnode);

                         // If connecting fails, nothing is uploaded and the status stays "1" for
                         // the next poll.
                         if (client.connFTP()) {
                             try {
                                 Debug.info("job-begin upload the file from<" +uploadPath +"> to <" + remotePath + ">", module);
                                 client.uploadFile(uploadPath, remotePath);
                                 Debug.info("--Job processed successed!Files upload ok!",module);

                                 // After a successful upload, the local copy is deleted and the
                                 // result of the delete is logged.
                                 File f = new File(uploadPath);
                                 if (!f.exists()) {
                                     Debug.info("the file[" + uploadPath +
                                         "] not existed.", module);
                                 } else {
                                     Debug.info("Deleted the file[" +
                                         uploadPath + "] " +
                                         f.delete() + ".", module);
                                 }

                                 // Setting "2" is the final step; the query above no longer
                                 // returns this job.
                                 handler.updateStatus(uuid,"2");
                                 Debug.info("job finished.", module);

                             } catch (IOException e) {
                                 Debug.error(e,e.getMessage(),module);
                             } catch (Exception e) {
                                 Debug.error(e,e.getMessage(),module);
                             }
                         }
                     }
                     else {
                             Debug.error("invalid filepath:"+fpath,module);
                     }
                 }
                 //when job is paused (temporary)
                 else if (jobStatus.equals("3")) {
                     // Paused jobs are only logged, so they are listed again on every poll until
                     // their status changes elsewhere.
                     Debug.info("jobStatus = STATUS_PAUSE, report to System Adminstrator.", module);
                 }
                 //when job got an error
                 else if (jobStatus.equals("-1")) {
                     // Error jobs are likewise only logged and remain selected on each poll.
                     Debug.info("jobStatus = STATUS_ERROR, report to System Adminstrator.", module);
                 }
                 else {
                     // Any status other than "0", "1", "3" or "-1" also ends up here.
                     Debug.info("jobStatus = null, do nothing.", module);
                 }
             }
         }
      } catch (Exception e) {
          Debug.error(e,"transfor file error:" + e.getMessage(), module);
      }finally{
         TransactionUtil.closeConnection(conn);
      }
   }

   /**
    * Second polling variant: downloads through a cached FTPIProcessor, and the "1" step uploads
    * the downloaded file.
    */
   protected void handMessage(){
      // Unlike handleMessage, failures in this variant escape as a RuntimeException after being
      // logged.
      Connection conn = null;
      try{
         conn = TransactionUtil.getConnection();
         Debug.info("search all the output job by clientID="+this.ftpnode.getClientID()+",status<>"+"2",module);
         DeFtpOutputJobDAO dao = new DeFtpOutputJobDAO();
         dao.setConnection(conn);
         dao.addCondition("jobStastus", "<>", "2");
         dao.setDestinationClientId(this.ftpnode.getClientID());
         FTPOutputHandler handler = new FTPOutputHandler();

         List list = handler.find(dao);
         if (list!=null && list.size()>0){
            Debug.info("find ftp-output-jobs,size="+list.size(),module);

            for (int i=0;i<list.size();i++){
               DeFtpOutputJobVO vo = (DeFtpOutputJobVO)list.get(i);

               // The job object's monitor is held for the whole handling of that job.
               synchronized (vo) {
                   String uuid = vo.getUuid();
                   String fpath = vo.getFilePath();
                   Debug.info("filepath = " + fpath, module);
                   String jobStatus = vo.getJobStastus();
                   if (jobStatus.equals("0")) {
                       Debug.info("jobStatus = STATUS_RUNNING", module);
                       //create a source-node from the job's ftp info
                       sourceNode = new FTPNode();
                       sourceNode.setClientID(vo.getSourceClientId());
                       sourceNode.setHost(vo.getFtpHost());
                       sourceNode.setPort(vo.getFtpPort());
                       sourceNode.setUser(vo.getFtpUser());
                       sourceNode.setPass(vo.getFtpPass());
                       sourceNode.setRemoteDir(vo.getFtpWorkfolder());
                       Debug.info("create a source-node:"+sourceNode.getClientID()
                           +",ftp://"+sourceNode.getHost(),module);
                       // If the node has no processor yet, one is made with keep-connection on and
                       // a wait interval of 10000, then stored on the node.
                       FTPIProcessor processor = sourceNode.getProcessor();
                       if (processor==null){
                          processor = new FTPIProcessor(sourceNode);
                          processor.setIsKeepConn(true);
                          processor.setWaitInterval(10000);
                          sourceNode.setProcessor(processor);
                          Debug.info("---create a new processor for node:"+sourceNode.getClientID(),module);
                       } else {
                          Debug.info("prossor exsited, keep the connection.",module);
                       }
                       String downloadPath = ftpnode.getLocalDir();
                       // This path is separated with File.separator, whereas handleMessage uses
                       // "/".
                       if (!downloadPath.endsWith(File.separator)) {
                           downloadPath += File.separator;
                       }

                       if (fpath != null && fpath.length() > 0){
                             int start = 0;
                             if (fpath.lastIndexOf("/")>=0){
                                 start = fpath.lastIndexOf("/");
                             }
                             // start is not moved past the slash here, so "out/a.de" gives fname
                             // "/a.de" appended to the local path.
                             String fname = fpath.substring(start,fpath.length());
                             downloadPath += fname;
                             // The result is only logged; whether the download runs depends on the
                             // client's isConnected check below.
                             boolean bConn = sourceNode.getProcessor().connFTP();
                             Debug.info("connFTP="+bConn,module);
                             if (processor.getFtpClient()!=null){
                                // At most one reconnect is tried per job before the connected
                                // check decides whether to download.
                                if (!processor.getFtpClient().isConnected()){
                                   Debug.info("FtpClient is not connected,test reconnect....",module);
                                   if (processor.getFtpClient().connFTP()){
                                      Debug.info("reconnect ok...",module);
                                   } else {
                                      Debug.info("reconnect faied.",module);
                                   }
                                }
                                if (processor.getFtpClient().isConnected()){
                                   try {
                                      processor.getFtpClient().downloadFile(fpath,downloadPath);
                                      Debug.info("--Message processed successed!Files download ok!",module);
                                      // Same rule as the other variant: "1" is written only after
                                      // the download returns normally.
                                      handler.updateStatus(uuid,"1");
                                      Debug.info("--Set the job status to download!",module);
                           
                                   } catch (IOException e) {
                                      Debug.error(e,e.getMessage(),module);
                                   } catch (Exception e) {
                                      Debug.error(e,e.getMessage(),module);
                                   }
                                }
                                // The source node is made afresh for each job, so its connection
                                // is not met again and is closed here.
                                processor.getFtpClient().disconnectFtpServer();
                              } else {
                                  Debug.error("FtpClient is null.can't download the file:"+fpath,module);
                         }
                      } else 
                             Debug.error("invalid filepath:"+fpath,module);
                  } 
                  // when job is downloaded
                  else if (jobStatus.equals("1")) {
                         Debug.info("jobStatus = STATUS_DOWNLOAD", module);
                         // The processor stays on ftpnode across polls, so later "1" jobs reuse
                         // it.
                         FTPIProcessor processor = ftpnode.getProcessor();
                         if (processor==null){
                            processor = new FTPIProcessor(ftpnode);
                            System.out.println("---create a new processor");
                            processor.setIsKeepConn(true);
                            processor.setWaitInterval(10000);
                            ftpnode.setProcessor(processor);
                         }
    
                         String downloadPath = ftpnode.getLocalDir();
                         if (!downloadPath.endsWith(File.separator)) {
                             downloadPath += File.separator;
                         }
                         if (fpath != null && fpath.length() > 0){
                             int start = 0;
                             if (fpath.lastIndexOf("/")>=0){
                                 start = fpath.lastIndexOf("/");
                             }
                             // Built with the same slash-keeping substring as the "0" step above,
                             // so it names the same local file that step wrote.
                             String uploadPath = downloadPath + fpath.substring(start,fpath.length());
                             // The remote name takes the part after the last slash and then drops
                             // a trailing ".de".
                             String fname = fpath.substring(fpath.lastIndexOf("/")+1,fpath.length());
                             if (fname.endsWith(".de")){
                                 fname = fname.substring(0, fname.lastIndexOf(".de"));
                             }
                             String remotePath = ftpnode.getRemoteDir();
                             if (!remotePath.endsWith("/")) {
                                 remotePath += "/";
                             }
                             remotePath += fname;
                             try {
                                 Debug.info("job-begin upload the file from<" +uploadPath +"> to <" + remotePath + ">", module);
                                 // A new processor has no client until it connects.
                                 processor.connFTP();
                                 // No connected check is made; if connecting fails, the upload
                                 // call's exception is logged and the job stays "1".
                                 processor.getFtpClient().uploadFile(uploadPath, remotePath);
                                 Debug.info("--Message processed successed!Files upload ok!",module);
                                 // No local file is deleted in this variant after the upload.
                                 handler.updateStatus(uuid,"2");
                                 Debug.info("job finished.", module);
                             } catch (Exception e) {
                                 Debug.error(e,e.getMessage(),module);
                             }
                         } else {
                             Debug.error("invalid filepath:"+fpath,module);
                         }
                    }
                 
                    //when job is paused (temporary)
                    else if (jobStatus.equals("3")) {
                         Debug.info("jobStatus = STATUS_PAUSE, report to System Adminstrator.", module);
 
                    } 
                    //when job got an error
                    else if (jobStatus.equals("-1")) {
                        Debug.info("jobStatus = STATUS_ERROR, report to System Adminstrator.", module);
                    } 
                    else {
                        Debug.info("jobStatus = null, do nothing.", module);
                    }
                }

               }
         } else {
            // An empty or null result only logs; no status changes.
            Debug.info("find no jobs",module);
         }
      }catch (Exception e) {
          Debug.error(e,"transfor file error:" + e.getMessage(), module);
          // Rethrowing aborts any remaining jobs of this poll, and the finally block still closes
          // the connection.
          throw new RuntimeException("transfor file error:\uff0c"+e.getMessage());
      }finally{
         TransactionUtil.closeConnection(conn);
      }
   }

}
