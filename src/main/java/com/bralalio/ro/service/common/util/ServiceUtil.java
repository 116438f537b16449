/*
 * Converts between strings and JAXP stream sources and results, using UTF-8 in both directions. A
 * failure prints a stack trace and yields null.
 */
package com.bralalio.ro.service.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class ServiceUtil {
    /**
     * 获得结果
     * @param result
     * @return
     */
    public static String getResult(Result result){
        // The cast is outside the try, so a result that is not a StreamResult throws
        // ClassCastException to the caller. A stream other than a ByteArrayOutputStream yields
        // null instead.
        StreamResult streamResult=(StreamResult)result;
        OutputStream resultStream=streamResult.getOutputStream();
        try {
            return new String(((ByteArrayOutputStream)resultStream).toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获得数据源
     * @param strxml
     * @return
     */
    public static Source getSource(String xml){
        Source source=null;
        try {
            // A null xml makes getBytes throw inside the try, so null is returned.
            InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8")); 
            source = new StreamSource(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }
}
