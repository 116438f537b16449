package com.bralalio.ro.de.common.bizmodel.dtdsdk;

import com.bralalio.ro.de.common.bizmodel.dtdsdkimpl.DTDContentProviderImpl;
import com.wutka.dtd.DTDParseException;

import java.io.File;
import java.io.Reader;
import java.util.List;

/**
 * DTD内容提供者 
 * 向外提供访问DTD数据的访问能力。
 */
public abstract class DTDContentProvider
{
	protected DTDContentProvider()
	{
	}
	/**
	 * Both factories parse the whole DTD at once and fail with DTDParseException unless exactly
	 * one root element is found.
	 */
	public static DTDContentProvider getInstance(File file)
			throws DTDParseException
	{
		// The returned object keeps the parsed DTD; callers never see the implementation type.
		return new DTDContentProviderImpl(file);
	}
	/**
	 * Same as the File overload; an IOException raised while parsing is rethrown as
	 * DTDParseException.
	 */
	public static DTDContentProvider getInstance(Reader reader)
			throws DTDParseException
	{
		return new DTDContentProviderImpl(reader);
	}

	/**
	 * 返回当前DTD中的所有元素，元素内容带有?、*、+等基数符号。
	 *   <!ELEMENT Container (Contactor*,GathingInfo*)>
	 *   <!ELEMENT Contactor (Community?,Participant*)>
	 *   …… 
     *
	 * @return 输出当前内存中的DTD结构的字符串,只包含<!element>元素
	 */
	public abstract String getDocumentJustWithElement();

	/**
	 * 返回当前DTD中的所有元素及其属性，并过滤掉系统附加的attribute属性(以ICSS_DE_开头)。
	 * @return 输出当前内存中的DTD结构的字符串,包含<!element>和<!attlist>
	 */
	public abstract String getFiltedDocument();

	/**
	 * 返回指定元素的属性属性列表
	 *
	 * @param eleName
	 *            元素名
	 * @return 元素的属性列表
	 */
	public abstract List getElementAttributeList(String eleName)
			throws DTDParseException;

	/**
	 * 返回某个父元素的某个子属性的默认取值。
	 * @param parentEle
	 *            元素名称。
	 * @param attrName
	 *            属性名称。
	 * @return 属性的默认取值，没有时为空字符串
	 * @throws DTDParseException 找不到指定元素时
	 */
	public abstract String getAttributeAttributeValue(String parentEle,
			String attrName) throws DTDParseException;
	/**
	 * 返回某个元素的某个属性的默认取值。
	 * @param eleName
	 *            元素名称。
	 * @param attrName
	 *            属性名称。
	 *            
	 * @return 属性的默认取值，没有时为空字符串
	 * @throws DTDParseException 找不到指定元素时
	 */
	public abstract String getElementAttributeValue(String eleName,
			String attrName) throws DTDParseException;

	/**
	 * 返回当前DTD中所有父子元素
	 * @return 1),元素名，2)，元素内容，3）父元素名
	 */
	public abstract String[][] getAllElementsForTree();
	
}
