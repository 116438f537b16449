// Stand-in for IBM MQ classes for Java (com.ibm.mq): a message, its data written and read as bytes.
package com.ibm.mq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class MQMessage {

    /** coded character set of the text: 1208 is UTF-8 */
    public int characterSet = 1208;

    private byte[] data = new byte[0];

    private int position = 0;

    public void write(byte[] b) throws IOException {
        byte[] d = Arrays.copyOf(data, data.length + b.length);
        System.arraycopy(b, 0, d, data.length, b.length);
        data = d;
    }

    public void writeString(String s) throws IOException {
        write(s.getBytes(charset()));
    }

    public void writeObject(Object o) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(o);
        oos.close();
        write(bos.toByteArray());
    }

    public int getMessageLength() {
        return data.length;
    }

    /** the bytes not read yet */
    public int getDataLength() {
        return data.length - position;
    }

    public void readFully(byte[] b) throws IOException {
        if (b.length > getDataLength())
            throw new EOFException("MQMessage holds only " + getDataLength() + " more bytes");
        System.arraycopy(data, position, b, 0, b.length);
        position += b.length;
    }

    /** reads the rest of the data, at most length bytes, as text */
    public String readString(int length) throws IOException {
        byte[] b = new byte[Math.min(length, getDataLength())];
        readFully(b);
        return new String(b, charset());
    }

    public Object readObject() throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data, position, getDataLength()));
        position = data.length;
        return ois.readObject();
    }

    byte[] getData() {
        return data.clone();
    }

    void setData(byte[] d, int ccsid) {
        data = d.clone();
        characterSet = ccsid;
        position = 0;
    }

    private String charset() {
        return characterSet == 1208 ? "UTF-8" : characterSet == 1381 ? "GBK" : System.getProperty("file.encoding");
    }
}
