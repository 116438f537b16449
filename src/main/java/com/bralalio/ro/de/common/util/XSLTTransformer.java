/*
 * Applies an XSLT stylesheet, given as a string, to an XML document, given as a string, and
 * returns the output as a string. getSource encodes each input as UTF-8 bytes and wraps it as a
 * stream source. The output goes to an in-memory byte buffer, and getResult decodes it as UTF-8.
 * Each call builds its own factory and transformer, so calls share no state.
 */
package com.bralalio.ro.de.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XSLTTransformer {
	private static String module = XSLTTransformer.class.getName();
	public static String transform(String sourceXML, String xsltContent) {
		Debug.debug("sourceXML=" + sourceXML + "\n xsltContent="
				+ xsltContent, module);
		Transformer transformer = null;
		OutputStream os = new ByteArrayOutputStream();

		try {
			TransformerFactory tfactory = TransformerFactory.newInstance();
			// The stylesheet is compiled before the XML is read, so a broken XSLT ends in the
			// first catch without touching the source.
			transformer = tfactory.newTransformer(getSource(xsltContent));
			Source source = getSource(sourceXML);
			Result result = new StreamResult(os);

			transformer.transform(source, result);
			// getResult casts back to the ByteArrayOutputStream created above, so the two must
			// stay paired.
			return getResult(result);

		} catch (TransformerConfigurationException e) {
			Debug.error(e, "transform failed." + e.getMessage(), module);
		} catch (TransformerException e) {
			Debug.error(e, "transform failed." + e.getMessage(), module);
		} catch (UnsupportedEncodingException e) {
			Debug.error(e, "transform failed." + e.getMessage(), module);
		}
		// Reached only after one of the three exceptions has been logged, so callers must read
		// null as failure.
		return null;
	}

	private static Source getSource(String xml)
			throws UnsupportedEncodingException {
		Source source = null;
		
		// A null argument throws NullPointerException here, and transform does not catch it.
		InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		source = new StreamSource(is);
		return source;
	}

	private static String getResult(Result result)
			throws UnsupportedEncodingException {
		OutputStream os = ((StreamResult) result).getOutputStream();
		ByteArrayOutputStream bos = (ByteArrayOutputStream) os;
		return bos.toString("UTF-8");
	}

}
