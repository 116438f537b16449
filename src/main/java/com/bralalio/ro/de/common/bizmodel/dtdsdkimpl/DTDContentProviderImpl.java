/*
 * Parses a DTD, from a file or a reader, with the wutka DTD parser and answers questions about its
 * elements and attributes. Each constructor runs init once, which parses, requires exactly one
 * element that no other element's content refers to, and sizes the tree table; every query after
 * that reads the parsed DTD. dumpDTDItem turns a content model back into DTD text and is shared by
 * the document dumps and the tree walk. getAllElementsForTree starts formTree at the root, and
 * formTree and formSubTree recurse through content models, filling the shared pairs table at the
 * index field with one row per distinct element/parent pair.
 */
package com.bralalio.ro.de.common.bizmodel.dtdsdkimpl;

import com.bralalio.ro.de.common.bizmodel.dtdsdk.DTDContentProvider;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDAny;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDChoice;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDPCData;
import com.wutka.dtd.DTDParseException;
import com.wutka.dtd.DTDParser;
import com.wutka.dtd.DTDSequence;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class DTDContentProviderImpl extends DTDContentProvider
{
	private DTDParser parser;
	private DTD dtd;
	private DTDElement rootElement;
	/**
	 * Sized at first to the number of DTD items; formTree grows it when the parent-child rows
	 * need more room.
	 */
	private String[][] pairs; // 每行为：元素名、元素内容、父元素名
	/**
	 * Scratch buffer shared by formTree calls: each row's content text is appended to it, then it
	 * is replaced with a fresh buffer so the next row does not carry the previous text.
	 */
	private StringBuffer sb;
	/**
	 * Next free row in pairs; it is never reset, so it counts every row written since
	 * construction.
	 */
	private int index;

	public DTDContentProviderImpl(File file) throws DTDParseException
	{
		try
		{
			parser = new DTDParser(file, false);
		} catch (IOException e)
		{
			// IOException from opening the file is rethrown as DTDParseException, so callers
			// handle a single checked exception type.
			throw new DTDParseException(e.getLocalizedMessage());
		}
		init();
	}
	public DTDContentProviderImpl(Reader reader) throws DTDParseException
	{
		parser = new DTDParser(reader);
		init();
	}

	private void init() throws DTDParseException
	{
		try
		{
			this.dtd = parser.parse(true);
		} catch (IOException e)
		{
			throw new DTDParseException(e.getLocalizedMessage());
		}
		// The root count is checked here, but rootElement below is taken from the parsed DTD; this
		// check only rejects DTDs where zero or several elements go unreferenced.
		String[] roots = getRootList(dtd);
		if(roots.length==0)
			throw new DTDParseException("没有找到根节点，文档解析失败。");
		if(roots.length>1)
			throw new DTDParseException("找到了不止一个根节点，只允许一个根节点，文档解析失败。");
		this.rootElement = dtd.rootElement;
		// Rows are created with three null fields; rows past index stay null in the array returned
		// by getAllElementsForTree.
		this.pairs = new String[dtd.items.size()][3];
		this.sb = new StringBuffer();
		this.index = 0; 
	}
	public String getDocumentJustWithElement()
	{
		StringBuffer sb = new StringBuffer();
		Enumeration e = dtd.elements.elements();
		while (e.hasMoreElements())
		{
			DTDElement elem = (DTDElement) e.nextElement();
			sb.append("<!ELEMENT ");
			sb.append(elem.name + " ");
			// A fresh buffer is passed because dumpDTDItem appends to the buffer it is given and
			// returns all of its text.
			sb.append(dumpDTDItem(elem.content, new StringBuffer()));// 输出元素内容。
			sb.append(">\n");
		}
		return sb.toString();
	}	

	/**
	 * 事先过滤掉ICSS_DE_开头的属性
	 */
	public String getFiltedDocument() 
	{
		StringBuffer _sb = new StringBuffer();
		Enumeration e = dtd.elements.elements();
		while (e.hasMoreElements())
		{
			DTDElement elem = (DTDElement) e.nextElement();
			_sb.append("<!ELEMENT ");
			_sb.append(elem.name + " ");
			_sb.append(dumpDTDItem(elem.content, new StringBuffer()));
			_sb.append(">\n");
			Enumeration attrs = elem.attributes.elements();
			while (attrs.hasMoreElements())
			{
				DTDAttribute attr = (DTDAttribute) attrs.nextElement();
				// Attributes whose names start with ICSS_DE_ are skipped, so they appear in no
				// ATTLIST line; the ELEMENT line is still written.
				if (attr.name.startsWith("ICSS_DE_"))
					continue;
				_sb.append("<!ATTLIST ");
				_sb.append(elem.name);
				_sb.append(" ");
				_sb.append(attr.name);
				_sb.append(" ");
				// attr.type is appended through its string form.
				_sb.append(attr.type);
				_sb.append(" ");
				// A null default value is written as the declaration keyword instead of a quoted value.
				if (attr.defaultValue == null)
					_sb.append("#" + attr.decl.name);
				else
				{
					_sb.append("\"");
					_sb.append(attr.defaultValue);
					_sb.append("\"");
				}
				_sb.append(">\n");
			}
		}
		return _sb.toString();
	}
	
	public List getElementAttributeList(String eleName) throws DTDParseException
	{
		List atts = new ArrayList();
		DTDElement element = (DTDElement) dtd.elements.get(eleName);
		if (element == null)
			throw new DTDParseException("没有找到指定的元素："+eleName);
		Enumeration attrs = element.attributes.elements();
		while (attrs.hasMoreElements())
		{
			DTDAttribute attr = (DTDAttribute) attrs.nextElement();
			atts.add(attr);
		}
		return atts;
	}
	/**
	 * 取得这个DTD中所有的父子元素集合
	 */
	public String[][] getAllElementsForTree()
	{
		// A second call finds the root/"" row already present in checkExist and returns at once,
		// so the same array comes back unchanged.
		formTree(this.rootElement,""); // 从根节点开始而递归搜索。
		return pairs;
	}
	/**
	 * 取得指定元素的指定属性的缺省值。 
	 */
	public String getElementAttributeValue(String eleName, String attrName)
			throws DTDParseException
	{
		DTDElement element = (DTDElement) dtd.elements.get(eleName);
		if (element == null)
			throw new DTDParseException("在当前DTD文档中没有找到指定的元素："+eleName);
		DTDAttribute attr = (DTDAttribute) element.attributes.get(attrName);
		// Both a missing attribute and an attribute with no default give an empty string; only a
		// missing element throws.
		if(attr==null) return "";
		return (attr.defaultValue==null)?"":attr.defaultValue;
	}
	/**
	 * 取得指定元素的指定属性的缺省值。
	 * 其实和取得元素属性是一样的。
	 */
	public String getAttributeAttributeValue(String parentEle,String attrName) throws DTDParseException
	{
		// parentEle is used directly as the element name, so both lookups give the same result.
		return getElementAttributeValue(parentEle,attrName);
	}
	public String getElementCardinal(String masterElementName,String detailElementName)
	{
		String cardinal="";
		DTDElement element = (DTDElement) dtd.elements.get(masterElementName);
		// Only the container's direct items are scanned; with content ((a|b),c), asking for a
		// gives "" because a sits inside a nested group, while asking for c gives c's cardinal
		// sign.
		if (element.content instanceof DTDContainer)
		{
			DTDItem[] items =((DTDContainer)element.content).getItems();
			for(int i=0;i<items.length;i++)
			{
				if(items[i] instanceof DTDName)
				{
					String dtdname =((DTDName)items[i]).value;
					if(dtdname.equals(detailElementName))
					{
						cardinal=dumpDTDItemCardinal(items[i]);
						return cardinal;
					}
				}				
			}			
		}		
		return cardinal;
	}
	
	// 根元素为没有在任何元素内容中被引用的元素。
    private String[] getRootList(DTD dtd) {
        Hashtable roots = new Hashtable();
        // Start with the basic list of elements in the elements hashtable
        Enumeration e = dtd.elements.elements();
		while (e.hasMoreElements())
        {
			DTDElement element = (DTDElement) e.nextElement();
			// Every element starts as a root candidate, keyed by name.
			roots.put(element.name,element);
        }
        // Go through all the content sections of the elements and
        // anything specifically mentioned is crossed off the list
        e = dtd.elements.elements();
        while (e.hasMoreElements())
        {
			DTDElement element = (DTDElement) e.nextElement();
			if(element.content instanceof DTDContainer)
			{				
	            Enumeration items = ((DTDContainer)element.content).getItemsVec().elements();
	            while (items.hasMoreElements())
	            {
	                // Any name found anywhere in a content model, including nested groups, removes
	                // that element; with Container (Contactor*,GathingInfo*) and Contactor
	                // (Community?,Participant*), only Container remains.
	                removeElements(roots,dtd,(DTDItem)items.nextElement());
	            }
			}				
        }

        // Create an array of the remaining names
        Vector rootNames = new Vector();

        e = roots.keys();
        while (e.hasMoreElements()) {
            rootNames.addElement(e.nextElement());
        }
        String[] rootList = new String[rootNames.size()];
    	rootNames.copyInto(rootList);
    	return rootList;
    }    
    //If an item contains element names, remove them from the hashtable
    private  void removeElements(Hashtable h, DTD dtd, DTDItem item) 
    {
        if (item instanceof DTDName) 
        {
            h.remove(((DTDName)item).value);
        } 
        else if (item instanceof DTDContainer) 
        {
            Enumeration e = ((DTDContainer)item).getItemsVec().elements();
            while (e.hasMoreElements()) 
            {
                removeElements(h, dtd,(DTDItem)e.nextElement());
            }
        }
    }	   
    /**
     * 递归算法，找出子元素和父元素构成的数组。
     * @param element
     * @param parentName
     */
	private void formTree(DTDElement element,String parentName)
	{
		// The element/parent pair check stops recursion on self-referencing models: for a with
		// content (a?), rows a/"" and a/a are written, and the next a/a visit returns here.
		if(this.checkExist(element.name,parentName)) return;
		if(this.index>=this.pairs.length)
		{
			// Growth doubles plus one, so a table of length 4 grows to 9 when index reaches 4; a
			// zero-length table grows to 1.
			String[][] grown=new String[this.pairs.length*2+1][3];
			System.arraycopy(this.pairs,0,grown,0,this.pairs.length);
			this.pairs=grown;
		}
		this.pairs[this.index][0]=element.name;
		// Uses the shared sb, which is empty at this point because it was replaced after the
		// previous row.
		this.pairs[this.index][1]=this.dumpDTDItem(element.content,sb);
		this.pairs[this.index][2]=parentName;
		this.index++;
		sb =new StringBuffer();
		if (element.content instanceof DTDContainer)
		{
			DTDItem[] items =((DTDContainer)element.content).getItems();
			for(int i=0;i<items.length;i++)
			{
				if(!(items[i] instanceof DTDName))				
				{
					// Nested groups are flattened through formSubTree, but their children are
					// still recorded with this element as parent.
					this.formSubTree(items[i],element);
				}
				else 
				{
					String dtdname =((DTDName)items[i]).value;
					DTDElement currElem = (DTDElement) dtd.elements.get(dtdname);
					this.formTree(currElem,element.name);
				}
			}			
		}		
	}
	/**
	 * 把嵌套的子节点打平。
	 * @param item
	 * @param element
	 */
	private void formSubTree(DTDItem item,DTDElement element)
	{
		// Only choice and sequence groups are expanded; any other item, such as #PCDATA, leaves
		// this empty and adds nothing.
		DTDItem[] subitems=new DTDItem[0];
		if (item instanceof DTDChoice)
		{
			subitems =((DTDChoice)item).getItems();
		}
		else if(item instanceof DTDSequence)
		{
			subitems =((DTDSequence)item).getItems();
		}	
			for(int i=0;i<subitems.length;i++)
			{
				if(!(subitems[i] instanceof DTDName))
				{
					this.formSubTree(subitems[i],element);
				}
				else
				{
					String dtdname =((DTDName)subitems[i]).value;
					DTDElement currElem = (DTDElement) dtd.elements.get(dtdname);
					this.formTree(currElem,element.name);
				}				
			}
	}

	private boolean checkExist(String name, String pname) 
	{	
		// Scans every row, including unfilled ones, whose null fields are skipped by the null
		// checks.
		for(int i=0;i<this.pairs.length;i++)
		{
			String ename =this.pairs[i][0];
			String pename =this.pairs[i][2];
			if(ename!=null&&pename!=null&&ename.equals(name)&&pename.equals(pname))
				return true;
		}
		return false;
	}
	
	/**
	 * 把节点内容（含基数符号）追加到sb中，返回sb的字符串。
	 * @param item
	 * @param sb
	 * @return
	 */
	private String dumpDTDItem(DTDItem item, StringBuffer sb)
	{
		// A null item leaves the buffer unchanged and returns its current text.
		if(item==null) return sb.toString();
		if (item instanceof DTDAny)
		{			
			sb.append("Any");
		} 
		else if (item instanceof DTDEmpty)
		{
			sb.append("Empty");
		} 
		else if (item instanceof DTDName)
		{
			sb.append(((DTDName) item).value);			
		} 
		else if (item instanceof DTDChoice)
		{
			sb.append("(");
			DTDItem[] items = ((DTDChoice) item).getItems();
			for (int i = 0; i < items.length; i++)
			{
				if (i > 0)
					sb.append("|");
				dumpDTDItem(items[i], sb);
			}
			sb.append(")");
		} else if (item instanceof DTDSequence)
		{
			sb.append("(");
			DTDItem[] items = ((DTDSequence) item).getItems();
			for (int i = 0; i < items.length; i++)
			{
				if (i > 0)
					sb.append(",");
				dumpDTDItem(items[i], sb);
			}
			sb.append(")");
		} else if (item instanceof DTDMixed)
		{
			sb.append("(");
			DTDItem[] items = ((DTDMixed) item).getItems();
			for (int i = 0; i < items.length; i++)
			{
				if (i > 0)
					sb.append("|");
				dumpDTDItem(items[i], sb);
			}			
			sb.append(")");
		} else if (item instanceof DTDPCData)
		{
			sb.append("#PCDATA");
		}
		// The cardinal sign follows any item type, so a sequence of Community optional and
		// Participant zero-or-more, itself zero-or-more, prints (Community?,Participant*)*.
		if (item.cardinal == DTDCardinal.OPTIONAL)
			sb.append("?");
		else if (item.cardinal == DTDCardinal.ZEROMANY)
			sb.append("*");
		else if (item.cardinal == DTDCardinal.ONEMANY)
			sb.append("+");
		return sb.toString();
	}
	private String dumpDTDItemCardinal(DTDItem item)
	{
		String cardi ="";
		// A null item or one with no cardinal sign gives an empty string, matching the sign
		// dumpDTDItem would print.
		if(item==null) return cardi;
		if (item.cardinal == DTDCardinal.OPTIONAL)
			cardi="?";
		else if (item.cardinal == DTDCardinal.ZEROMANY)
			cardi="*";
		else if (item.cardinal == DTDCardinal.ONEMANY)
			cardi="+";
		return cardi;
	}
}
