/*
 * Reads XML files and strings into dom4j objects, fetches child element text, and pretty-prints
 * documents back to files.
 */
package com.bralalio.ro.framework.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * XML解析类
 * 
 * 
 */
public class XMLUtil {

	
	public static Document reader(String xmlPath) throws DocumentException{
		// A null or empty path returns null instead of a document.
		if(xmlPath==null||xmlPath.equals("")){return null;}
	  	SAXReader reader=new SAXReader();
	  	try {
	  		// 禁止加载外部实体和外部DTD
	  		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	  		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	  		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	  	} catch (SAXException e) {
	  		// A parser that does not support these features fails here with a DocumentException,
	  		// and the file is not read.
	  		throw new DocumentException(e);
	  	}
	  	return reader.read(new File(xmlPath));
	}
	
	public static Element fromString(String xml){
		try {
			return DocumentHelper.parseText(xml).getRootElement();
		} catch (DocumentException e) {
			// Parse errors become an unchecked IllegalArgumentException, so callers need no try
			// block.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
	
	public static String elementText(Element el,String nodeName){
		if(el==null||nodeName==null||nodeName.trim().equals("")) return null;
		if(el.element(nodeName)==null) return null;
		String value = el.elementText(nodeName);
		// A missing child, null text or whitespace-only text all give null, so callers test a
		// single value.
		if(value==null||value.trim().equals("")) return null;
		return value;
	}
	
	public static void writer(String xmlPath,Document doc) throws IOException{
		writer(xmlPath,doc,"UTF-8");
	}
	
	public static void writer(String xmlPath,Document doc,String enCoding) throws IOException{
		// Pretty printing adds indentation and newlines, so the written file's whitespace can
		// differ from the input.
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding(enCoding);
		XMLWriter writer = new XMLWriter(new FileOutputStream(xmlPath), format);
		writer.write(doc);
		writer.close();
    }
}
