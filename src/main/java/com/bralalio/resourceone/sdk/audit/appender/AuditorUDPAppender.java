/*
 * Buffers log4j events and, once the buffer reaches bufferSize and at least interval milliseconds
 * have passed since the last flush mark, sends each event whose message is a Parameters map
 * through the static UDPClient. flushBuffer copies each event's message into the shared parameters
 * field and then calls execute, which reads that field, so the two steps must stay in that order.
 * Sent and dropped events are collected in removes and taken out of buffer after the loop; an
 * event whose execute throws SQLException stays buffered for the next flush.
 */
package com.bralalio.resourceone.sdk.audit.appender;

import com.bralalio.j2ee.audit.core.Parameters;
import com.bralalio.resourceone.sdk.audit.client.UDPClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

public class AuditorUDPAppender extends AppenderSkeleton implements Appender{
	public String getServer() {
		return server;
	}

	public String getChartSet() {
		return chartSet;
	}

	public void setChartSet(String chartSet) {
		this.chartSet = chartSet;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	private String server;
	private int port = 162;
	private String chartSet = "UTF-8";
	protected Parameters parameters = null;
	
	   public AuditorUDPAppender() {
	        buffer = new ArrayList(bufferSize);
	        removes = new ArrayList(bufferSize);
	    }
		public void append(LoggingEvent event){
			buffer.add(event);
			Date curDate = new Date();
			if (firstHandel == 0){
				firstHandel = curDate.getTime();
			}
			// Both limits must hold, so with the defaults (bufferSize 1, interval 0) every event
			// is sent at once, while with bufferSize 10 and interval 5000 a flush waits for the
			// tenth event and also for 5 seconds since firstHandel.
			if (buffer.size() >= bufferSize && (curDate.getTime() - firstHandel >= interval)){
				firstHandel = curDate.getTime();
				flushBuffer();
			}
		}
    protected String getLogStatement(LoggingEvent event) {
        return getLayout().format(event);
    }

    /**
     * Sends whatever is still buffered, whatever its size or age.
     */
    public void close() {
        flushBuffer();
        closed = true;
    }

    public void flushBuffer() {
        removes.ensureCapacity(buffer.size());
        for(Iterator i = buffer.iterator(); i.hasNext();)
            try {
                LoggingEvent logEvent = (LoggingEvent)i.next();
                // Only events whose message is a Parameters can be sent; any other event is
                // reported and dropped from the buffer.
                if (!(logEvent.getMessage() instanceof Parameters)) {
                    errorHandler.error("Event message is not a Parameters, event dropped");
                    removes.add(logEvent);
                    continue;
                }
                parameters = (Parameters)logEvent.getMessage();
                execute(null);
                removes.add(logEvent);
            }
            catch(SQLException e) {
                errorHandler.error("Failed to excute sql", e, ErrorCode.FLUSH_FAILURE);
            }

        // Removal happens after the loop so the iterator is not disturbed, and removes is cleared
        // so it can be reused on the next flush.
        buffer.removeAll(removes);
        removes.clear();
    }

    public void finalize() {
        close();
        super.finalize();
    }

    public boolean requiresLayout() {
        return true;
    }

    /**
     * Takes effect from the next append; events already buffered stay until the new threshold is
     * met.
     */
    public void setBufferSize(int newBufferSize) {
        bufferSize = newBufferSize;
        buffer.ensureCapacity(bufferSize);
        removes.ensureCapacity(bufferSize);
    }
    public void setInterval(int newInterval) {
        interval = newInterval;
    }

    public int getBufferSize() {
        return bufferSize;
    }
    protected int bufferSize = 1;
    protected ArrayList buffer;
    protected ArrayList removes;
    protected long interval = 0;
    /**
     * Millisecond time of the first event after the last flush, or 0 before the first append.
     */
    protected long firstHandel = 0;

    protected void execute(String sql) throws SQLException {
    	// UDPClient keeps one static target, so if anything has already initialized it, this
    	// appender's server, port and chartSet are not applied.
    	if (!UDPClient.isInit()){
    		UDPClient.init(getServer(), getPort(), getChartSet());
    	}
    	UDPClient.send(this.parameters);
    }
}
