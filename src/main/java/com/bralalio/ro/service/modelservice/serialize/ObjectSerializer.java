/*
 * Turns an object into bytes with standard Java serialization and back again. serialize writes the
 * whole object graph into an in-memory buffer and returns a new input stream over a copy of those
 * bytes. deserialize reads exactly one object from such a stream. Both log any IO or class-lookup
 * failure and rethrow it wrapped in SerializeException.
 */
package com.bralalio.ro.service.modelservice.serialize;

import com.bralalio.j2ee.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSerializer {

    private static String module = ObjectSerializer.class.getName();

    public static InputStream serialize(Object obj) throws SerializeException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {

            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Flushing pushes any block-buffered data into the byte buffer before it is copied.
            oos.flush();
        } catch (IOException e) {
            Debug.error(e, "Failed to serialize object.", module);
            throw new SerializeException("Failed to serialize object:" + obj, e);
        } finally {
            try {
                // Closing a ByteArrayOutputStream leaves its contents intact, so toByteArray below
                // still returns every written byte.
                oos.close();
                baos.close();
            } catch (IOException e) {
                Debug.error(e, e.getMessage(), module);
            }
        }
        // toByteArray copies the buffer, so the returned stream does not depend on the writer.
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static Object deserialize(InputStream is) throws SerializeException {
        if (is == null) {
            // A null stream yields null rather than an exception.
            return null;
        }
        Object result = null;
        ObjectInputStream ois = null;
        try {
            // Building the stream reads the serialization header, so input that lacks one fails
            // here as an IOException.
            ois = new ObjectInputStream(is);
            result = ois.readObject();

        } catch (IOException e) {
            Debug.error(e, "Failed to deserialize object.", module);
            throw new SerializeException("Failed to deserialize object.", e);
        } catch (ClassNotFoundException e) {
            Debug.error(e, "Failed to deserialize object.", module);
            throw new SerializeException("Failed to deserialize object.", e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                Debug.error(e, e.getMessage(), module);
            }
        }
        return result;
    }
}
