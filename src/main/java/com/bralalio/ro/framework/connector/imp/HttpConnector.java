/*
 * Sends a Message as an HTTP POST with its params as form fields and records the outcome on that
 * same Message. Status 200 and 500 store the response body with success or error status. Any other
 * status or any exception sets the failed status and leaves the return string as it was. The
 * connection is released whatever happens.
 */
package com.bralalio.ro.framework.connector.imp;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.connector.Connector;
import com.bralalio.ro.framework.connector.Message;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpConnector implements Connector
{
	private static final String module = "HttpConnector";
	private static Log log = LogFactory.getFactory().getInstance(HttpConnector.class);
    public HttpConnector()
   {}


	public Message sendMseeage(Message message)
	{
		// The caller's Message is changed in place and returned.
		Message returnMessage = message;

        // A new HttpClient is built per call, so no connection or cookie state carries over
        // between sends.
        HttpClient client = new HttpClient();
        PostMethod method = new PostMethod(message.getUrl());
        // A null configuration would clear the host that the URL gave the method.
        if (message.getHostConfiguration() != null)
            method.setHostConfiguration(message.getHostConfiguration());
		try
		{
			Map map = message.getParams();
			if (map != null)
			{
				for (Iterator i = map.entrySet().iterator(); i.hasNext();)
				{
					Map.Entry entry = (Map.Entry) i.next();
					Object key = entry.getKey();
					Object val = entry.getValue();
					// A key or value that is not a String throws ClassCastException. The outer
					// catch handles it, no request is sent and the status is set to failed.
					method.setParameter( (String) key,
										(String) val);
				}
			}

			// Socket read timeout of 30000 ms: a server that stays silent fails the call after 30
			// seconds.
			method.getParams().setSoTimeout(30000);
			// Zero retries, so a failed POST is attempted only once.
			method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
											new DefaultHttpMethodRetryHandler(0,
				false));
            method.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
			method.getParams().setVersion(HttpVersion.HTTP_1_1);

			try
			{
				// IO failures from executeMethod land in the inner catch; the outer catch covers
				// the parameter setup above.
				int statusCode = client.executeMethod(method);
				log.debug("statusCode = " + statusCode, module);
				log.debug("method.getStatusCode() = " + method.getStatusCode(),
						  module);
				if (method.getStatusCode() == HttpStatus.SC_OK)
				{
					String response = method.getResponseBodyAsString();
                    returnMessage.setConnectStatus(Message.STATUS_SUCCESS);
					returnMessage.setReturnString(response);
					log.debug("response = " + response, module);

				}else if(method.getStatusCode() == org.apache.commons.httpclient.HttpStatus.SC_INTERNAL_SERVER_ERROR)			{

					String response = method.getResponseBodyAsString();
					returnMessage.setConnectStatus(Message.STATUS_ERROR);
					returnMessage.setReturnString(response);
					log.debug("response = " + response, module);

				}//请求失败不设置返回信息
				else
				{
					// Here the return string keeps whatever value the Message held before the
					// call.
					log.debug("http connect error!" +
								  method.getStatusCode(),
								  module);
					returnMessage.setConnectStatus(Message.STATUS_FAILED);
				}

			}
			catch (Exception e)
			{
				log.debug("HttpConnector connect error!", module);
				returnMessage.setConnectStatus(Message.STATUS_FAILED);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnMessage.setConnectStatus(Message.STATUS_FAILED);
		}
		finally
		{
			// Runs on every path, including after exceptions, so a failed call does not keep
			// holding the connection.
			method.releaseConnection();
			method.recycle();
		}
		return returnMessage;
	}

}
