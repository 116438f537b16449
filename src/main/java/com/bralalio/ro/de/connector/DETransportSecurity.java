/*
 * Converts strings to and from transport form: encrptData yields Base64 of the encrypted,
 * compressed bytes, and deEncryptData undoes each step in reverse using the same "transport"
 * security instance.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.security.DEDataSecurity;
import com.bralalio.ro.de.common.util.Compressor;


/**
 * DETransport编码解码工具类
 * 
 */
public class DETransportSecurity {
	/**
	 * 对数据进行压缩及加密操作
	 * 
	 * @param message
	 * @return
	 * @throws DETransportException
	 */
	public static String encrptData(String message) throws DETransportException {
		// Uses the platform default charset, as does the decoding side, so both ends must share
		// it.
		byte[] data = message.getBytes();
		DEDataSecurity encrypt = DEDataSecurity.getInstance("transport");
		byte[] endata;
		try {
			endata = encrypt.encrypt(Compressor.compress(data));
		} catch (Exception e) {
			e.printStackTrace();
			throw new DETransportException("compress data failed");
		}

		String hexStr = new String(Base64.encode(endata));
		return hexStr;
	}

	/**
	 * 将encrptData加密压缩后的数据解密解压缩，还原出原文串
	 * 
	 * @param message
	 * @return
	 * @throws DETransportException
	 */
	public static String deEncryptData(String message)
			throws DETransportException {
		byte[] deCompress;
		DEDataSecurity dataSecurity = DEDataSecurity.getInstance("transport");
		// Any failure in decoding, decryption or decompression surfaces as one
		// DETransportException with no cause attached.
		try {
			byte[] base64 = Base64.decode(message.getBytes());
			byte[] deCrypt = dataSecurity.decrypt(base64);
			deCompress = Compressor.deCompress(deCrypt);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DETransportException("compress data failed");
		}
		String stream = new String(deCompress);
		return stream;
	}
}
