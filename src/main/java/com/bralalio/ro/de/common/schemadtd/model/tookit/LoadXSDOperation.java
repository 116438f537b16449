/*
 * Converts an XML Schema into two DTD-style tables. elementsMap maps each element name to its
 * content model text. attributesMap maps either an element name or an "element attribute" pair to
 * an attribute declaration fragment. loadXSDSchema parses the schema text, and a caller then picks
 * a declaration, for example with getRootXSDElement, and passes it to parseElementType. That
 * method recurses through types, model groups and child elements, and fills both tables through
 * putElement and putAttribute. parsedElement and parsedGroup record what has been visited, so
 * recursive or repeated definitions are walked once per instance.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

import com.bralalio.ro.de.common.util.UtilXml;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDPlugin;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 *将Xml Schema文件分解为元素表和元素的属性对应关系表，
 *每一个文件对应于一个LoadXSDOperation的实例。
 *调用loadXSDSchema方法，装载Xml Schema文件。
 *分析元素的属性，由parseElementAttributeORGroup方法完成，
 *
 *
 */
public class LoadXSDOperation{

	/**
	 * Maps element name to content text: either "#PCDATA", or comma-joined child names with DTD
	 * occurrence suffixes such as "a,b*".
	 */
	public HashMap  elementsMap = new HashMap();		// 元素表
	/**
	 * Keys are either an element name, which holds its ICSS_DE_DATATYPE entry, or "element
	 * attribute" joined by a space, which holds that attribute's CDATA default; the space keeps
	 * the two kinds of key apart.
	 */
	public HashMap  attributesMap = new HashMap();	// 元素属性
	/**
	 * Keys are "groupName_elementName", so a named group is expanded once for each element name
	 * that uses it.
	 */
	private HashMap parsedGroup = new HashMap();	// 排除重复分析的元素组
	/**
	 * Keyed by the declaration object itself rather than its name; the stored values are empty
	 * placeholders.
	 */
	private HashMap parsedElement = new HashMap();	// 排除重复分析的元素

	/**
	 * 用XMl Schema文件的内容生成一个XSDSchema实例
	 * @param xsdFileContent XSD文件的内容，是一个字符串
	 * @return 由XSD文件的内容生成的一个XSDSchema实例 可以生成DTD文件的数据源
	 */
	public XSDSchema loadXSDSchema(String xsdFileContent) {
		XSDSchema xsdSchema=null;
		// Any failure during parsing or schema building is caught and printed, and the method then
		// returns null, so callers must check the result.
		try {
			//加载XSDSchema文件
			XSDParser xsdParser = new XSDParser();
			// XSDParser builds a DOM document from the string, and the schema model is later
			// created from that document's root element.
			xsdParser.parseString(xsdFileContent);
			Document document = xsdParser.getDocument();

			System.out.println("XSDPlugin.INSTANCE  是否为空呢? 答案是=============" + (XSDPlugin.INSTANCE==null));
			XSDPlugin plugin = XSDPlugin.INSTANCE;
			if(plugin!=null){
				System.out.println("plugin===============不是空====" + plugin.toString());
				System.out.println("plugin===============不是空====" + plugin.getBaseURL());
			}else{
				System.out.println("plugin===============是空");
			}

			Object baseURL = XSDPlugin.INSTANCE.getBaseURL();
			if(baseURL==null){
				System.out.println("baseURL为空！");

			}
			else{
				System.out.println("baseURL不为空，值是：" + baseURL.toString());
			}
			System.out.println("=========================================\ndocument is null ? " + (document==null));

		    org.w3c.dom.Element ele = document.getDocumentElement();
		    System.out.println("ele:tagName:"  + ele.getTagName());
			UtilXml.writeXmlDocument(document);

			xsdSchema = XSDSchemaImpl.createSchema(document.getDocumentElement());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xsdSchema;
	}

	/**
	 * 获得XSD文件中定义的所有XSDElement
	 * @param xsdschema XSDSchema实例
	 * @return 字符串数组，数组元素是XSD文件定义的所有元素
	 */
	public String[] getAllXSDElementName(XSDSchema xsdschema){
		// Only top-level element declarations of the schema are listed, not local elements defined
		// inside types.
		EList objlist = xsdschema.getElementDeclarations();
		String[] namestring = new String[objlist.size()];

		for(int i = 0; i < objlist.size(); i++){
			namestring[i] = ((XSDElementDeclaration)objlist.get(i)).getName();
		}
		return namestring;
	}

	/**
	 * 由名称得到根元素声明
	 * @param xsdschema XSDSchema的实例
	 * @param root 根元素的名称
	 * @return 根元素XSDElement实例
	 */
	public XSDElementDeclaration getRootXSDElement(XSDSchema xsdschema, String root){
		XSDElementDeclaration rxed = null;
		EList objlist = xsdschema.getElementDeclarations();
		Iterator iter = objlist.iterator();
		// Stops at the first declaration whose name equals root.
		while(iter.hasNext()){
			rxed = (XSDElementDeclaration)iter.next();
			if(rxed.getName().equals(root)){
				break;
			}
		}
		return rxed;
	}

	/**
	 * 对于一个元素（在别的元素内定义的）的类型进行分析
	 * @param xsdschema  XSDSchema的实例
	 * @param rxed  元素XSDElement的实例
	 */
	public void parseElementType(XSDSchema xsdschema, XSDElementDeclaration rxed) throws Exception{

		// The declaration is marked before the method descends into it, and this is what ends
		// recursion for self-referencing content such as an element that contains itself.
		if(parsedElement.get(rxed) != null){
			return;
		}
		parsedElement.put(rxed, "");
		//首先判断ElementType是引用类型还是匿名类型
		//得到类型定义
		XSDTypeDefinition xsdtype = rxed.getTypeDefinition();
		// The declared type is tried first, and the anonymous type is used only when the declared
		// type is null.
		if(xsdtype != null){
			//引用类型（简单或复杂）
			paseSimpleORComplexType(xsdschema, rxed, xsdtype);
		}
		else{
			//匿名类型：首先得到匿名类型定义（简单或复杂）
			xsdtype = rxed.getAnonymousTypeDefinition();
			if(xsdtype != null){
				paseSimpleORComplexType(xsdschema, rxed, xsdtype);
			}
		}
	}

	/**
	 * Called for both named and anonymous types. A complex type whose content is not a particle,
	 * such as simple content or empty content, falls to the #PCDATA branch below.
	 */
	public void paseSimpleORComplexType(XSDSchema xsdschema, XSDElementDeclaration rxed, XSDTypeDefinition xsdtype) throws Exception{
		// A simple type becomes #PCDATA content plus a datatype attribute. A complex type
		// contributes its particle content and then its attributes.
		if(xsdtype instanceof XSDSimpleTypeDefinition){
			//简单类型
			putElement(rxed, "#PCDATA", (XSDSimpleTypeDefinition)xsdtype);
		}
		else if(xsdtype instanceof XSDComplexTypeDefinition){
			//复杂类型
			if(((XSDComplexTypeDefinition)xsdtype).getContent() instanceof XSDParticle){
				XSDParticle xsdpl = (XSDParticle)((XSDComplexTypeDefinition)xsdtype).getContent();
				// The top particle may hold an inline model group or a reference to a named group.
				// A named group is resolved and expanded at most once per group and element name
				// pair.
				if(xsdpl.getContent() instanceof XSDModelGroup){
					paseModelGroup(xsdschema, rxed, (XSDModelGroup)xsdpl.getContent());
				}
				else if(xsdpl.getContent() instanceof XSDModelGroupDefinition){
					//复杂类型的所属组合的模型组定义
					XSDModelGroupDefinition rsmgd = ((XSDModelGroupDefinition)xsdpl.getContent()).getResolvedModelGroupDefinition();
					String groupname = rsmgd.getName();
					if(parsedGroup.get(groupname + "_" + rxed.getName()) == null){
						parsedGroup.put(groupname + "_" + rxed.getName(), "");
						paseModelGroup(xsdschema, rxed, rsmgd.getModelGroup());
					}
				}
			}
			else{
				// Simple content or no content: the element is written as #PCDATA, since an empty
				// content list "()" is not a valid declaration.
				putElement(rxed, "#PCDATA");
			}
			// Attributes are collected for every complex type, whichever branch handled its
			// content.
			parseElementAttributeORGroup(xsdschema, rxed, (XSDComplexTypeDefinition)xsdtype);
		}
	}


	/**
	 * 按组合方式分析模型组
	 * @param xsdschema  XSDSchema的实例
	 * @param rxed  元素XSDElement的实例
	 * @param group 模型组
	 */
	public void paseModelGroup(XSDSchema xsdschema, XSDElementDeclaration rxed, XSDModelGroup group) throws Exception{
		// Sequence, choice and all are handled alike: each child is appended through putElement,
		// which joins them with commas.
		if(group.getCompositor().getValue() == XSDCompositor.SEQUENCE){
			//Sequence
			parseChildElementOrGroup(xsdschema, rxed, group);
		}
		else if(group.getCompositor().getValue() == XSDCompositor.CHOICE){
			//alternative|Choice
			parseChildElementOrGroup(xsdschema, rxed, group);
		}
		else if(group.getCompositor().getValue() == XSDCompositor.ALL){
			//All
			parseChildElementOrGroup(xsdschema, rxed, group);
		}
	}

	/**
	 * 解析子元素或对另外组合的引用
	 * @param xsdschema
	 * @param rxed
	 * @param modelGroup
	 * @throws Exception
	 */


	public void parseChildElementOrGroup(XSDSchema xsdschema, XSDElementDeclaration rxed, XSDModelGroup modelGroup) throws Exception{
		//叶子结点是元素的情况
		EList contents = modelGroup.getContents();

		Iterator iter = contents.iterator();
		while(iter.hasNext()){
			// Each particle contributes either one child element, written with its occurrence
			// suffix, or the particles of a referenced named group.
			XSDParticle  elementParticle= (XSDParticle)iter.next();
			int maxOccurs = elementParticle.getMaxOccurs();
			int minOccurs = elementParticle.getMinOccurs();


			XSDParticleContent particleContent = elementParticle.getContent();
			if(particleContent instanceof  XSDElementDeclaration){
				// A ref= particle is resolved to its global declaration, so the child's name and
				// type come from that declaration.
				XSDElementDeclaration xsdelement = ((XSDElementDeclaration)particleContent).getResolvedElementDeclaration();
				putElement(rxed, xsdelement.getName() + changeToDtdOccurs(maxOccurs, minOccurs));
				// The name is appended before the child is recursed into, so the parent's content
				// text lists its children in schema order.
				parseElementType(xsdschema, xsdelement);
			}
			//叶子结点是对另外组合的引用，递归处理
			else if(particleContent instanceof XSDModelGroupDefinition){
				XSDModelGroupDefinition rsmgd = ((XSDModelGroupDefinition)particleContent).getResolvedModelGroupDefinition();
				// Group references at this level are expanded every time they occur, without the
				// parsedGroup check used for a type's top-level group.
				paseModelGroup(xsdschema, rxed, rsmgd.getModelGroup());
			}
		}
	}

	/**
	 * 获得属性或属性组
	 * @param rxed
	 * @throws Exception
	 */
	public void parseElementAttributeORGroup(XSDSchema xsdschema, XSDElementDeclaration rxed, XSDComplexTypeDefinition xsdtype) throws Exception{
		Iterator iter = xsdtype.getAttributeContents().iterator();
		while(iter.hasNext()){
			Object content = iter.next();
			// Handles both direct attribute uses and attribute group references; a group reference
			// contributes all of the group's resolved attribute uses.
			if(content instanceof XSDAttributeUse){
				//属性
				XSDAttributeDeclaration  attrdecl = ((XSDAttributeUse)content).getContent();
				putAttribute(rxed, attrdecl);
			}
			else if(content instanceof XSDAttributeGroupDefinition){
				//属性组
				XSDAttributeGroupDefinition  attrgroup = ((XSDAttributeGroupDefinition)content).getResolvedAttributeGroupDefinition();

				Iterator iter2 = attrgroup.getAttributeUses().iterator();
				while(iter2.hasNext()){
					XSDAttributeDeclaration  attrdecl = ((XSDAttributeUse)iter2.next()).getAttributeDeclaration();
					putAttribute(rxed, attrdecl);
				}
			}
		}
	}

	/**
	 * 转换为DTD格式的数量模型（occurs）。
	 * @param maxOccurs 可以出现的最大次数
	 * @param minOccurs 最小次数
	 * @return DTD格式的数量字符串
	 */
	private String changeToDtdOccurs(int maxOccurs, int minOccurs){
		// In the XSD model a negative maxOccurs means unbounded. For example, min 1 with max
		// unbounded gives "+", min 0 with max 3 gives "*", min 0 with max 1 gives "?", and min 1
		// with max 1 gives "". Any other pair, such as min 2 with max 5, also gives "".
		if(minOccurs == 1 && (maxOccurs > 1 || maxOccurs < 0)){
			return "+";
		}
		else if(minOccurs == 0 && (maxOccurs > 1 || maxOccurs < 0)){
			return "*";
		}
		else if(minOccurs == 0 && maxOccurs == 1){
			return "?";
		}
		else{
			return "";
		}
	}

	/**
	 * 针对元素，加入表elementsMap和attributesMap中。
	 * @param rxed 要添加的元素XSDElement的引用
	 * @param appendContent 为元素追加字符串内容
	 * @throws Exception 如果不是简单类型，不支持的时候，抛出异常
	 */
	public void putElement(XSDElementDeclaration rxed, String appendContent) throws Exception{
		putElement(rxed, appendContent, null);
	}

	/**
	 * 为元素添加一个XSDSimpleTypeDefinition描述。
	 * @param rxed 要添加的元素XSDElement的引用
	 * @param appendContent
	 * @param simpletype
	 * @throws Exception
	 */
	public void putElement(XSDElementDeclaration rxed, String appendContent, XSDSimpleTypeDefinition simpletype) throws Exception{

		// Entries are keyed by name, so different declarations that share a name merge into one
		// content string.
		String name = rxed.getName();
		//往elementsMap中添加元素
		if(elementsMap.get(name) == null){
			if(appendContent.equals("#PCDATA")){
				elementsMap.put(name, "#PCDATA");
			}
			else{
				elementsMap.put(name, appendContent);
			}
		}
		else{
			String oldcont = (String)elementsMap.get(name);

			// Once either the stored value or the new content is #PCDATA, the result stays
			// #PCDATA. Otherwise the text accumulates, so "a" followed by "b?" gives "a,b?".
			if(oldcont.equals("#PCDATA") || appendContent.equals("#PCDATA")){
				elementsMap.put(name, "#PCDATA");
			}
			else if(oldcont.equals("")){
				elementsMap.put(name, appendContent);
			}
			else{
				elementsMap.put(name, oldcont + "," + appendContent);
			}
		}

		// Simple-typed elements pass their type here. The element then gets one ICSS_DE_DATATYPE
		// attribute whose default is the mapped type code; for example, an element of type xs:date
		// is looked up as "date".
		if(simpletype != null){
			//如果是简单类型的，给它加一个属性
			int datatype = -65535;
			// A named type is mapped by its own name. An anonymous restriction has no name, so its
			// base type's name is used instead. An unmapped name throws an exception that
			// propagates out of parseElementType.
			if(simpletype.getName() != null){
				//简单类型的类型定义
				TypeDefinition td = TypesDefinitionStaticMap.fromSchameType2SqlType(simpletype.getName());
				if(td == null){
					throw new Exception("不支持的Xml Schema类型：" + simpletype.getName());
				}
				datatype = td.getTypeValue();
			}
			else{
				//简单类型的BaseType类型定义
				TypeDefinition td = TypesDefinitionStaticMap.fromSchameType2SqlType(simpletype.getBaseTypeDefinition().getName());
				if(td == null){
					throw new Exception("不支持的Xml Schema类型：" + simpletype.getBaseTypeDefinition().getName());
				}
				datatype = td.getTypeValue();
			}
			//往attributesMap中为元素的属性。
			attributesMap.put(name, "ICSS_DE_DATATYPE CDATA \"" + datatype + "\"");
		}
	}

	/**
	 * 给元素添加属性与属性类型。
	 * @param rxed
	 * @param attrdecl
	 * @throws Exception
	 */
	public void putAttribute(XSDElementDeclaration rxed, XSDAttributeDeclaration attrdecl) throws Exception{

		String name = rxed.getName();

		String attname = attrdecl.getName();

		// The key joins the element and attribute names with a space, for example "book id". The
		// first declaration seen for a pair is kept, and later ones are ignored.
		String concatname = name + " " + attname;

		if(attributesMap.get(concatname) == null){
			//根据属性的类型添加属性
			XSDSimpleTypeDefinition attrSimpletype = attrdecl.getTypeDefinition();
			XSDSimpleTypeDefinition baseTypeDefinition = attrSimpletype.getBaseTypeDefinition();

			//抽出类型，放在名为type的字符串里面
			String type = "";
			// The type name is chosen in three ways. A base of token or NCName becomes "string". A
			// base of anySimpleType means the attribute uses a primitive type directly, so its own
			// name is taken, and xs:string gives "string". Otherwise the base name is used, so
			// xs:int gives "long".
			if(baseTypeDefinition.getName().equals("token") || baseTypeDefinition.getName().equals("NCName")){
				//特别处理比较重要的类型：基本上字符串的
				type = "string";
			}
			else if(baseTypeDefinition.getName().equals("anySimpleType")){
				//简单类型
				type = attrSimpletype.getName();
			}
			else{
				//其它类型处理
				type = baseTypeDefinition.getName();
			}

			//类型转换，放在一个整形变量
			int datatype = -65535;
			// The mapped type code becomes the quoted default value of a CDATA attribute; an
			// unmapped type name throws and stops the whole parse.
			TypeDefinition td =  TypesDefinitionStaticMap.fromSchameType2SqlType(type);
			if(td == null){
				throw new Exception("不支持的Xml Schema类型：" + type);
			}
			datatype = td.getTypeValue();
			// 添加属性
			attributesMap.put(concatname, "CDATA \"" + datatype + "\"");
		}
	}
}
