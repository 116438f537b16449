/*
 * Holds a private helper that turns bytes into transport text: compressed, encrypted with the
 * "transport" DEDataSecurity instance, then Base64-encoded, the same chain MessagePacker.pack
 * uses.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.security.DEDataSecurity;
import com.bralalio.ro.de.common.util.Compressor;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class DEWSConnectionService {

    private static String module = DEWSConnectionService.class.getName();
    private static SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    private boolean isUsePool = false;


    public DEWSConnectionService() {

    }

    public String callDEProcess(String processId,String version,
            String msg,String sig){

        return null;
    }

    /**
     * The string is built with the platform default charset, while MessagePacker uses UTF-8;
     * Base64 output is ASCII, so both give the same text.
     */
    private String processData(byte[] data){
        DEDataSecurity encrypt = DEDataSecurity.getInstance("transport");
        byte[] endata=null;
        try {
            endata = encrypt.encrypt(Compressor.compress(data));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        String hexStr = new String(Base64.encode(endata));
        return hexStr;
    }
}
