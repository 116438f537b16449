/*
 * Turns schema text into normalised DTD text. An XSD is first converted into DTD declarations,
 * while text with any other extension is taken as DTD as it is. The DTD is parsed, loaded into a
 * MeSElement tree from its root and written out again through toDTD, so the result carries only
 * what that model keeps.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDParser;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.xsd.XSDSchema;

public class SchemaUtil
{
    
    private static String fromXSDCreateDTD(String schemaFileContent,String root)throws Exception
    {
      StringBuffer dtdBuffer=new StringBuffer();
      LoadXSDOperation loadXSDop=new LoadXSDOperation();
      XSDSchema schema= loadXSDop.loadXSDSchema(schemaFileContent);
      loadXSDop.parseElementType(schema, loadXSDop.getRootXSDElement(schema,root));
      HashMap elementMap= loadXSDop.elementsMap;
      Iterator elementIter =elementMap.keySet().iterator();
      String key="";
      String  value="";
      while(elementIter.hasNext())
      {
        key=elementIter.next().toString();
        value= elementMap.get(key).toString();
        // Each element map entry becomes one declaration with its value wrapped in parentheses,
        // e.g. key a with value b,c gives <!ELEMENT a (b,c)>; HashMap iteration order decides the
        // order of the declarations.
        dtdBuffer.append("<!ELEMENT "+key+" ("+value+")>\n");
      }

      HashMap attributeMap=loadXSDop.attributesMap;
      Iterator attributesIter =attributeMap.keySet().iterator();
      while(attributesIter.hasNext())
      {

          key=attributesIter.next().toString();
          value=attributeMap.get(key).toString();
        // Attribute entries are written as the key followed by the stored text, which must already
        // be a valid attribute definition list.
        dtdBuffer.append("<!ATTLIST "+key+" "+value+">\n");
        }
    return dtdBuffer.toString();
}


    public static String parseSourceSchemaFile(String schemaFileContent,String extensionName,String rootName)throws Exception
    {

       String priDtd="";
	   if (extensionName.equalsIgnoreCase("xsd"))
       {
           priDtd=fromXSDCreateDTD(schemaFileContent,rootName);
       }
       else
       {
           priDtd=schemaFileContent;
       }
       DTDParser parser = new DTDParser(new StringReader(priDtd),false);
       DTD dtd=parser.parse(true);
       DTDElement root=dtd.rootElement;
       MeSElement rootElement=null;
       // When the parser found no root, an exception is thrown telling the user the model has more
       // than one root element or is not a valid model file.
       if(root!=null)
       {
    	  rootElement=new MeSElement(null,root.name);
    	  rootElement.fromDTD(dtd);
          DTD dtd2=new DTD();
          rootElement.toDTD(dtd2);
          StringWriter sw = new StringWriter();
           PrintWriter pw = new PrintWriter(sw,true);
           dtd2.write(pw);
          return sw.getBuffer().toString();
       }
       else 
       {
    	   throw new Exception("该模型不止一个根元素、或者是不正确的模型文件，请您重新编辑该文件！");
       }
    }

    
	
}
