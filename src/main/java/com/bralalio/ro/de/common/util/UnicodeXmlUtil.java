/*
 * Reads dom4j XML documents from files and writes them back as pretty-printed UTF-8 through static
 * helpers on a class that cannot be instantiated. Reading uses a SAX reader with external entity
 * resolution switched off where the parser supports it. The two write methods both wrap a file
 * stream in a UTF-8 writer feeding an XMLWriter, but only writeDom4jDocument closes each layer in
 * a finally block.
 */
package com.bralalio.ro.de.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class UnicodeXmlUtil {

	public static Document readXmlFile(File file)
		throws DocumentException {
		SAXReader reader = new SAXReader();
		// keep external entities from being resolved while parsing
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// parser does not support these features
		}
		// Malformed or unreadable input surfaces as DocumentException.
		return reader.read(file);
	}
	
	private UnicodeXmlUtil(){
		
	}
	
	public static void writeDom4jDocument(Document doc,File file) throws IOException {
	    OutputFormat format = OutputFormat.createPrettyPrint();
	    format.setEncoding("UTF-8");
	    FileOutputStream out = null;
	    XMLWriter writer = null;
	    OutputStreamWriter oStrWrite = null;
	    try {
	    	out = new FileOutputStream(file);
	    	// Encoding the bytes as UTF-8 keeps them consistent with the encoding the format
	    	// declares.
	    	oStrWrite = new OutputStreamWriter(out, "UTF-8");
	    	writer = new XMLWriter(oStrWrite, format);
	    	writer.write(doc);
	    } finally {
			// Layers close outermost first, so buffered text reaches the file before the
			// underlying stream shuts.
			try {
			    if (writer != null) {
			    	writer.flush();
			    	writer.close();
			    }
			    if (oStrWrite != null) {
			    	oStrWrite.flush();
			    	oStrWrite.close();
			    }
			    if (out != null) {
			    	out.flush();
			    	out.close();
			    }
			} catch (Exception exx) {
				// The file is incomplete: its stream is closed and the failure reported.
				out.close();
				throw exx;
			} 
	    }
	}
	
	public static void writeXmlFile(Document dom,String fileName)throws IOException{
        //创建一个输出流到文件上
		File file=new File(fileName);
        // If the file already exists this returns false, and the stream below overwrites it.
        file.createNewFile();
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        OutputStreamWriter oStrWrite = new OutputStreamWriter(
									        	new FileOutputStream(file), "UTF-8");
        XMLWriter writer = new XMLWriter(oStrWrite,format);

        writer.write(dom);
        writer.flush();
        writer.close();
	}
	public static void main(String[] args) {
	}
}
