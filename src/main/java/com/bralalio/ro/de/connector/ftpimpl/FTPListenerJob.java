package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.service.schedule.AbstractJob;
import com.bralalio.ro.service.schedule.TimeJobException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The FTP twin of MQListenerJob: each run reads the remote folder of every input FTP client and
 * hands a message listing its files to the exchange engine.
 */
public class FTPListenerJob extends AbstractJob {

    private static final String module = FTPListenerJob.class.getName();

    /** the processors by client ID, kept between runs so their connections can be kept */
    private Map processors = new HashMap();

    public void executeJob() throws TimeJobException {
        // The client list is read fresh on every run; null means there is nothing to do.
        List clients = FTPHandler.getInputFTPClients();
        if (clients == null)
            return;
        for (Iterator it = clients.iterator(); it.hasNext();) {
            DEDirClient client = (DEDirClient) it.next();
            try {
                // The node is built from the client the first time its ID is seen. Later changes
                // to that client's settings are not picked up until stopJob clears the map.
                FTPIProcessor processor = (FTPIProcessor) processors.get(client.getClientID());
                if (processor == null) {
                    processor = new FTPIProcessor(FTPHandler.parseNode(client, "UploadMode"));
                    processors.put(client.getClientID(), processor);
                }
                // A new map on each run means file names are never carried over from an earlier
                // run.
                processor.sendMessage(processor.getMessage(new HashMap()));
            } catch (Exception e) {
                Debug.error(e, e.getMessage() + ",FTP Listener error, client=" + client.getClientID(), module);
            }
        }
    }

    public void stopJob() {
        for (Iterator it = processors.values().iterator(); it.hasNext();) {
            FTPIProcessor processor = (FTPIProcessor) it.next();
            if (processor.getFtpClient() != null)
                processor.getFtpClient().disconnectFtpServer();
        }
        // Clearing the map makes the next run build new processors from the current client
        // settings.
        processors.clear();
        Debug.info("FTP Listener stopped.", module);
    }
}
