/*
 * Turns an object into a byte array with Java serialization, and turns such bytes back into an
 * object. serialize writes into an in-memory buffer and returns the buffer's bytes after the
 * streams are closed. deserialize reads one object from the given bytes. Both log any I/O or
 * class-lookup failure and rethrow it wrapped in SerializeException.
 */
package com.bralalio.ro.de.common.util.serialize;

import com.bralalio.ro.de.common.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSerializer {

	private static String module = ObjectSerializer.class.getName();

	public static byte[] serialize(Object obj) throws SerializeException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			// Flushing pushes the stream's buffered data into baos before the bytes are taken.
			oos.flush();
		} catch (IOException e) {
			Debug.error(e, "Failed to serialize object.", module);
			// For example, an object that is not Serializable raises NotSerializableException, an
			// IOException, and lands here.
			throw new SerializeException("Failed to serialize object:" + obj, e);
		} finally {
			try {
				oos.close();
				baos.close();
			} catch (IOException e1) {
				Debug.error(e1, e1.getMessage(), module);
			}
		}
		// A ByteArrayOutputStream keeps its contents after close, so reading it here is valid.
		return baos.toByteArray();
	}

	public static Object deserialize(byte[] bytes) throws SerializeException {
		// Null gives null, but an empty array fails when the stream header is read and becomes a
		// SerializeException.
		if (bytes == null) {
			return null;
		}
		ByteArrayInputStream is = new ByteArrayInputStream(bytes);
		Object result = null;
		ObjectInputStream ois = null;
		try {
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
				// ois stays null when the constructor fails on a bad or missing header.
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e1) {
				Debug.error(e1, e1.getMessage(), module);
			}
		}
		return result;
	}
}
