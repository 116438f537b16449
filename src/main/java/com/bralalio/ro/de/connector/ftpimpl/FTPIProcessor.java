package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETMsgDispatcher;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerInputThread;

import java.util.Map;

/**
 * Works one FTP node, the FTP twin of MQIProcessor: keeps its connection, turns the file list of
 * the node's remote folder into a message and hands such a message to the exchange engine.
 */
public class FTPIProcessor {

    private static final String module = FTPIProcessor.class.getName();

    private FTPNode node;

    private DETFtpClient ftpClient;

    /**
     * When false, getMessage disconnects after every listing; when true, the connection stays open
     * for the next call.
     */
    private boolean isKeepConn = false;

    /** data timeout of the connection in milliseconds; 0 leaves the client's default */
    private int waitInterval = 0;

    public FTPIProcessor(FTPNode node) {
        this.node = node;
    }

    /**
     * Connects to the node's FTP server unless already connected; false when that fails.
     */
    public boolean connFTP() {
        try {
            // The client is created once and then reused; later calls reconnect only when
            // isConnected reports false.
            if (ftpClient == null)
                ftpClient = new DETFtpClient(node);
            if (ftpClient.isConnected())
                return true;
            boolean connected = ftpClient.connFTP();
            // The timeout is applied only when a connection is made, so a setWaitInterval after
            // connecting takes effect at the next reconnect.
            if (connected && waitInterval > 0)
                ftpClient.getFtp().setDataTimeout(waitInterval);
            return connected;
        } catch (Exception e) {
            Debug.error(e, "can't connect to ftp://" + node.getHost() + ":" + node.getPort(), module);
            return false;
        }
    }

    public DETFtpClient getFtpClient() {
        return ftpClient;
    }

    /**
     * Lists the node's remote folder into fileMap (file name to path) and returns the file-list
     * message, or null when the folder holds no file. The connection is closed afterwards unless
     * it is kept.
     */
    public String getMessage(Map fileMap) throws DETransportException {
        if (!connFTP())
            throw new DETransportException("can't connect to ftp://" + node.getHost() + ":" + node.getPort());
        try {
            // Files are added to the caller's map, so entries it already holds stay and entries
            // with the same name are replaced.
            Map files = ftpClient.listFiles(node.getRemoteDir());
            if (files != null)
                fileMap.putAll(files);
            return new FTPListenerInputThread().getMessage(node, fileMap);
        } catch (Exception e) {
            throw new DETransportException("can't list ftp://" + node.getHost() + node.getRemoteDir() + ": " + e.getMessage(), e);
        } finally {
            // This runs even when the listing throws, so a failed listing closes the connection
            // unless it is kept.
            if (!isKeepConn)
                ftpClient.disconnectFtpServer();
        }
    }

    /**
     * Wraps the file-list text as an FTP control message with the header of the node's process and
     * dispatches it; a null message sends nothing.
     */
    public void sendMessage(String message) throws DETransportException {
        if (message == null)
            return;
        MessageWrapper mw = new MessageWrapper();
        mw.setMessageStringBody(message);
        mw.setIsFTPCtrlMsg(true);
        MessageFlowHelper.setMessageWrapperHead(mw, node);
        DETMsgDispatcher.dispatch(mw);
    }

    public boolean isKeepConn() {
        return isKeepConn;
    }

    public void setIsKeepConn(boolean isKeepConn) {
        this.isKeepConn = isKeepConn;
    }

    public void setWaitInterval(int waitInterval) {
        this.waitInterval = waitInterval;
    }
}
