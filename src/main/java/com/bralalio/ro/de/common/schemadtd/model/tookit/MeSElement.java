/*
 * Holds one element of a tree model of a DTD: its name, parent, child elements with their
 * occurrence markers, typed attributes, description, nullability and data type. fromDTD fills the
 * model recursively from a parsed DTD, starting from a root built with a null parent. It reads
 * ICSS_DE_* attribute defaults as this element's metadata and all other attributes as typed
 * attributes. toDTD writes the tree back into a DTD object, declaring each element with an ATTLIST
 * of CDATA attributes that carry those defaults. Recursion is cut where a child repeats an
 * ancestor's name, both when reading and when writing, and makeTree lists every element and
 * attribute path.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDPCData;
import com.wutka.dtd.DTDParser;
import com.wutka.dtd.DTDSequence;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;

public class MeSElement
{
   //元素名称
   private String name="";

   //父元素对象，根元素时该属性为空
   private Object parentElement;
   
   //子元素列表
   private OrderedMap subElements = new OrderedMap();
   
   //子元素出现指示符，key为子元素的名称，值为出现指示符
   //值与ELEMENT_NUMBER_EN的索引对应关系如下：
   //仅一个 "" -> 0，一个或多个 + -> 1，零个或多个 * -> 2，没有或一个 ? -> 3
   private OrderedMap subOccurs=new OrderedMap();

   //数据类型实例
   private TypeInstance typeInstance=null;

   //元素属性列表
   private OrderedMap attributes=new OrderedMap();

 //数据项约束（元素是否可为空）
   private boolean nullabled;

   //元素描述信息
   private String desc="";

   

  
   /**
    * Labels parallel by index to ELEMENT_NUMBER_EN, so an index from getInParentOccursIndex picks
    * the matching label here.
    */
   public  static String [] ELEMENT_NUMBER_CH=
   {
     "有且只有1个","1个或多个","没有或多个","没有或1个"
   };  
   
   /**
    * These are the marker strings parseContainer stores in subOccurs from each child's cardinal,
    * and the ones toDTD maps back to cardinals.
    */
   public  static String [] ELEMENT_NUMBER_EN=
     {
		 "",
		 "+",
		 "*",
		 "?"
     };  


   /**
    * parentElement is null for the root; parseContainer passes the current element as parent for
    * each child it creates, and the ancestor walks in parseContainer and hasAncestorNamed rely on
    * that chain.
    */
   public MeSElement(Object parentElement,String name)
   {
     this.parentElement=parentElement;
     this.name=name;
   }

    public Object  getParentElement()
    {
      return this.parentElement;
    }
    
    //获取本元素在父节点的occurs属性
    public String getInParentOccurs()
    {
       // The marker is kept by the parent under this element's name, so it is looked up there; a
       // root, or any parent that is not a MeSElement, gives "", meaning exactly one.
       if(this.getParentElement() instanceof MeSElement)
       {
    		MeSElement parent=(MeSElement)this.getParentElement();
    		return parent.getSubOccurs(this.name);
       }
       else
       {
    	   return "";
       }
    }
    
    //获取本元素在父节点的occurs索引值
    public int getInParentOccursIndex()
    {
       if(this.getParentElement() instanceof MeSElement)
       {
    		MeSElement parent=(MeSElement)this.getParentElement();
    		String occurs=parent.getSubOccurs(this.name);
    		// Finds the marker's position, e.g. "*" gives 2, which also indexes ELEMENT_NUMBER_CH;
    		// an unrecognised marker falls back to 0, as the root does.
    		for(int i=0;i<ELEMENT_NUMBER_EN.length;i++)
    		{
    			if(occurs.equals(ELEMENT_NUMBER_EN[i]))
    			{
    				return i;
    			}
    		}
    		return 0;
       }
       else
       {
    	   return 0;
       }
    }


   /**
    *
    * @param elementName String
    * @param occurs String 其值可为空串，?，*，+
    */
   public void putSubOccurs(String elementName, String occurs)
   {
      this.subOccurs.put(elementName, occurs);
   }

   public String getSubOccurs(String elementName)
   {
      return (String) this.subOccurs.get(elementName);
   }


   public void removeSubOccurs(String elementName)
   {
     this.subOccurs.remove(elementName);
   }


   public void putSubElement(String elementName, MeSElement mesElement)
   {
      this.subElements.put(elementName, mesElement);
   }

   public MeSElement getSubElement(String elementName)
   {
      return this.subElements.get(elementName)==null?null:
      	(MeSElement)this.subElements.get(elementName);
   }
   
   public void replaceSubElementName(String oldElementName,String newElementName)
   {
	   // The child object is renamed first, then both maps are re-keyed; the occurs value is read
	   // before removal because removeSubelement also drops the old key from subOccurs.
	   MeSElement element=(MeSElement)subElements.get(oldElementName);
	   element.setName(newElementName);
	   String occurs=getSubOccurs(oldElementName);
	   // Re-keying only when the names differ matters: with equal names, adding and then removing
	   // the same key would delete the entry just added.
	   if(!oldElementName.equals(newElementName))
	   {
		//先添加
		   putSubElement(newElementName, element);
		   putSubOccurs(newElementName,occurs);
		//后删除
		   removeSubelement(oldElementName);
			 removeSubOccurs(oldElementName);  
	   }
	    
	   
   }
   
   public void replaceElementAttributeName(String oldAttrName,String newAttrName)
   {
	   MesElementAttribute elementAttr=(MesElementAttribute)attributes.get(oldAttrName);
	   elementAttr.setName(newAttrName);
	   // Same guard as for sub-elements: with equal names the add-then-remove would drop the
	   // attribute.
	   if(!oldAttrName.equals(newAttrName))
	   {
		 //先添加
			   putElementAttribute(newAttrName,elementAttr);
			 //后删除
				 removeElementAttribute(oldAttrName);
	   }
	    
	   
   }

   public Object[] getSubElementNames()
   {
      return this.subElements.keySet().toArray();
   }

   public MeSElement[] getSubElements()
   {
     if(this.subElements.values()==null)
     {
       return null;
     }
     return (MeSElement[]) this.subElements.values().toArray(new MeSElement[0]);
   }

   public void removeSubelement(String subElementName)
   {
      // The occurrence marker is removed together with the child so both maps keep the same keys.
      this.subElements.remove(subElementName);
      this.subOccurs.remove(subElementName);
   }

   public void putElementAttribute(String attName, MesElementAttribute eleAtt)
   {
     this.attributes.put(attName,eleAtt);
   }
    
   public MesElementAttribute getElementAttribute(String attName)
   {
     return this.attributes.get(attName)==null?null:
     	(MesElementAttribute)this.attributes.get(attName);
   }

   public Object[] getElementAttributeNames()
   {
     return this.attributes.keySet().toArray();
   }

   public void removeElementAttribute(String attName)
   {
     this.attributes.remove(attName);
   }


   public MesElementAttribute[] getElementAttributes()
   {
      if(this.attributes.values()==null)
      {
        return null;
      }
       return  (MesElementAttribute[])this.attributes.values().toArray(new MesElementAttribute[0]);
   }


  public String getDesc()
  {
    return desc;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

   public String getName()
   {
      return name;
   }

    public void setName(String name)
    {
       this.name = name;
    }

    public boolean isNullabled()
    {
      return nullabled;
    }

    public void setNullabled(boolean nullabled)
    {
      this.nullabled = nullabled;
    }

    public TypeInstance getTypeInstance()
    {
       return typeInstance;
    }

    public void setTypeInstance(TypeInstance typeInstance)
    {
       this.typeInstance = typeInstance;
    }

    public void fromDTD(DTD dtd)
    {
       // Requires name to be declared in dtd.elements; parseContainer calls this only for children
       // it found declared.
       DTDElement element =(DTDElement)dtd.elements.get(name);
       // A container (sequence, choice or mixed content) is walked for child names; a null content
       // model gives a plain TypeInstance, and other content kinds leave the type unset until the
       // attributes are read.
       if(element.content instanceof DTDContainer)
       {
          DTDContainer container=(DTDContainer)element.content;
          parseContainer(container,dtd);
       }
       else if(element.content==null)
       {
         this.setTypeInstance(new TypeInstance());
       }
       // Attributes are read last, so an ICSS_DE_DATATYPE default replaces the TypeInstance set
       // above.
       parseElementAttributes(element.attributes);

    }

    private void parseContainer(DTDContainer container,DTD dtd)
    {
      // Nested groups recurse into this same element, so their names are flattened into one child
      // list; a group's own cardinal and grouping kind are not kept, and items that are neither
      // groups nor names, such as #PCDATA, are skipped.
      DTDItem [] items=container.getItems();
      for (int i = 0; i < items.length; i++)
    {
      
      if(items[i] instanceof DTDContainer)
      {
        parseContainer((DTDContainer)items[i],dtd);
       
      }
      else if(items[i] instanceof DTDName)
      {
          // An undeclared name gives null here and goes to the else branch, where it becomes a
          // simple-content leaf.
          DTDElement currElem =(DTDElement)dtd.elements.get( ( (DTDName) items[i]).value);
          if(currElem!=null)
		  {
			  MeSElement subElement=new MeSElement(this,currElem.getName());

			  //检测递归循环
			  boolean recur= false;
			  // The walk starts at this element, the new child's parent, and climbs until it meets
			  // a parent that is not a MeSElement, such as the root's null; e.g. on the path a/b/a
			  // the inner a matches the outer a.
			  Object ancestorObject=  subElement.getParentElement();	 	  
			  if (ancestorObject!=null)
			  {
				  while(ancestorObject instanceof MeSElement)
				  {
					  if( ((MeSElement)ancestorObject).getName().equals(subElement.getName()))
					  {
						  recur=true;
						  break;
					  }
					  ancestorObject=((MeSElement)ancestorObject).getParentElement();
				  }
			  }

			  // A recursive child is added with no content, type or attributes, which is the
			  // childless form toDTD skips; expanding it would recurse without end.
			  if(!recur)
			  {
				subElement.fromDTD(dtd);
			  }
			  putSubElement(subElement.getName(),subElement);
			  // The child's cardinal is written into a string to get its marker, e.g. a name
			  // declared as b* yields "*", matching an entry of ELEMENT_NUMBER_EN.
			  StringWriter sw = new StringWriter();
			  PrintWriter pw = new PrintWriter(sw,true);
			  try
			  {
				  ((DTDName) items[i]).getCardinal().write(pw);
			  }
			  catch (IOException e)
			  {
				  e.printStackTrace();
			  }
			  // The marker is keyed by the declared name, the same key putSubElement used above.
			  subOccurs.put(currElem.getName(), sw.toString());


		  }
		  else
		  {
			  //处理没有显式定义成元素的子元素，按简单内容处理
			  MeSElement subElement=new MeSElement(this,((DTDName) items[i]).value);
			  // With no declaration there are no attributes or content to read, so the child gets
			  // a plain TypeInstance and no recursion.
			  subElement.setTypeInstance(new TypeInstance());
			  putSubElement(((DTDName) items[i]).value,subElement);
			  StringWriter sw = new StringWriter();
			  PrintWriter pw = new PrintWriter(sw,true);
			  try
			  {
				  ((DTDName) items[i]).getCardinal().write(pw);
			  }
			  catch (IOException e)
			  {
				  e.printStackTrace();
			  }
			  subOccurs.put(((DTDName) items[i]).value, sw.toString());
		  }
      }

    }
    }

    private void parseElementAttributes(Hashtable eleAttMap)
    {
      // Hashtable iteration order is unspecified, so attributes enter this model in an order
      // unrelated to their order in the DTD.
      Iterator iter=eleAttMap.keySet().iterator();
      while(iter.hasNext())
      {
        String attName=iter.next().toString();
	   // ICSS_DE_* defaults carry this element's own metadata and are not kept as attributes; a
	   // blank default leaves the current value unchanged.
	   if(attName.equals("ICSS_DE_DESCR"))
        {
          DTDAttribute att=(DTDAttribute) eleAttMap.get(attName);
          String attDesc=att.getDefaultValue();
          if(!attDesc.trim().equals(""))
          {
             this.desc=attDesc.trim();
          }
        }
        else if(attName.equals("ICSS_DE_ISNULL"))
        {
          DTDAttribute att=(DTDAttribute) eleAttMap.get(attName);
          String attIsnull=att.getDefaultValue();
          if(!attIsnull.trim().equals(""))
          {
            // Boolean.valueOf gives true only for "true" in any letter case; any other non-blank
            // text sets false.
            this.nullabled=Boolean.valueOf(attIsnull.trim()).booleanValue();
          }
        }
        else if(attName.equals("ICSS_DE_DATATYPE"))
        {
          DTDAttribute att=(DTDAttribute) eleAttMap.get(attName);
           if(att!=null)
           {
              String attDataType=att.getDefaultValue();
              if(!attDataType.trim().equals(""))
              {
                this.typeInstance=new TypeInstance();
                // The default is parsed as an integer type value, e.g. " 5 " becomes 5, and mapped
                // to a TypeDefinition; non-numeric text throws NumberFormatException out of
                // fromDTD.
                int attValue=Integer.parseInt(attDataType.trim()) ;
                TypeDefinition attTypeDef=TypesDefinitionStaticMap.fromTypeValueGet(attValue);
                typeInstance.setTypeDefinition(attTypeDef);
                // Length, precision and scale are fetched by name here, and only when the type
                // calls for them, which is why the loop skips those names when it meets them.
                if(attTypeDef.needLength())
                {
                   DTDAttribute attLength=(DTDAttribute) eleAttMap.get("ICSS_DE_LENGTH");
                  if(attLength!=null)
                  {
                    typeInstance.setLenght(Integer.parseInt(attLength.getDefaultValue().trim()));
                  }
                }

                // needPrecision covers both precision and scale, matching what toDTD writes.
                if(attTypeDef.needPrecision())
                {
                   DTDAttribute attPrecision=(DTDAttribute) eleAttMap.get("ICSS_DE_PRECISION");
                  if(attPrecision!=null)
                  {
                     typeInstance.setPrecision(Integer.parseInt(attPrecision.getDefaultValue().trim()));
                  }

                  DTDAttribute attScale=(DTDAttribute) eleAttMap.get("ICSS_DE_SCALE");
                 if(attScale!=null)
                 {
                    typeInstance.setScale(Integer.parseInt(attScale.getDefaultValue().trim()));
                 }

                }
              }
           }
        }
        else if(attName.equals("ICSS_DE_LENGTH")||attName.equals("ICSS_DE_PRECISION")||
        	attName.equals("ICSS_DE_SCALE"))
        {
           //忽略
        }
        else
        {
          // Any other attribute becomes a typed attribute whose default value holds the type
          // number.
          MesElementAttribute eleAtt=new MesElementAttribute(this,attName);
          DTDAttribute att=(DTDAttribute) eleAttMap.get(attName);
          String eleAttType=att.getDefaultValue();
          // A blank or missing default keeps the attribute's initial TypeInstance; a non-numeric
          // one is printed by the catch and the attribute is still added.
          if(eleAttType!=null&&!eleAttType.trim().equals(""))
          {
            try
            {
              eleAtt.getTypeInstance().setTypeDefinition(TypesDefinitionStaticMap.fromTypeValueGet(Integer.parseInt(eleAttType.trim())));
            }
            catch (NumberFormatException ne)
            {
               ne.printStackTrace();
            }
          }
          this.attributes.put(attName,eleAtt);
        }
      }

    }

   private boolean hasAncestorNamed(String elementName)
   {
      // Starts at the parent, so the element's own name never matches itself.
      Object ancestor=this.parentElement;
      while(ancestor instanceof MeSElement)
      {
         if(((MeSElement)ancestor).getName().equals(elementName))
         {
            return true;
         }
         ancestor=((MeSElement)ancestor).getParentElement();
      }
      return false;
   }

   public void toDTD(DTD dtd)
   {
         // A childless element named like one of its ancestors stands for that ancestor's
         // declaration, which the ancestor writes itself.
         if(subElements.size()<1&&hasAncestorNamed(name))
         {
            return;
         }
         // An element already declared under this name, e.g. one written earlier from elsewhere in
         // the tree, is dropped together with its ATTLISTs so the declaration written now replaces
         // it.
         if(dtd.elements.get(name)!=null)
         {
            DTDElement element=(DTDElement) dtd.elements.get(name);
            dtd.items.removeElement(element);
            dtd.elements.remove(name);
            for(int i=0;i<dtd.items.size();i++)
            {
               if(dtd.items.get(i) instanceof DTDAttlist)
               {
                  if( ((DTDAttlist)dtd.items.get(i)).getName().equals(name))
                  {
                      dtd.items.removeElement((DTDAttlist)dtd.items.get(i));
                  }
               }
            }
         }

         //构造元素内容模式
          DTDElement element=new DTDElement();
          element.setName(this.name);
         dtd.items.addElement(element);
         dtd.elements.put(element.name,element);
         // The ATTLIST is added right after the element and filled below; it is removed at the end
         // if nothing was put in it, so no empty ATTLIST is written.
         DTDAttlist attlist=new DTDAttlist();
         attlist.name=element.name;
         dtd.items.addElement(attlist);

         DTDContainer  container=null;
         // A childless element is written as #PCDATA content.
         if(subElements.size()<1)
         {
            container=new DTDMixed();
           DTDPCData dtdPcData= new DTDPCData();
            dtdPcData.setCardinal(new DTDCardinal(0, "NONE"));
            container.add(dtdPcData);
         }
         else
         {
            // Children become a sequence in getSubElementNames order, each with the cardinal
            // mapped from its stored marker; an empty or unknown marker means exactly one.
            container=new DTDSequence();
           Object [] subElenames=getSubElementNames();
            for(int i=0;i<subElenames.length;i++)
            {
                String subEleName=subElenames[i].toString();
                DTDName dtdName=new DTDName();
                dtdName.setValue(subEleName);
	       	 	String occurs=subOccurs.get(subEleName).toString();
	 			if(occurs.equals("?"))
	            {
	               dtdName.setCardinal(DTDCardinal.OPTIONAL);
	            }
	            else if(occurs.equals("*"))
	            {
	               dtdName.setCardinal(DTDCardinal.ZEROMANY);
	            }
	            else if(occurs.equals("+"))
	            {
	               dtdName.setCardinal(DTDCardinal.ONEMANY);
	            }
	            else
	            {
	               dtdName.setCardinal(DTDCardinal.NONE);
	            }

                // Each child is written right after its name is added, so the declarations come
                // out depth-first, each after its parent's.
                container.add(dtdName);
                ((MeSElement)subElements.get(subEleName)).toDTD(dtd);


            }
         }
          element.content=container ;


          //简单类型或混合类型设定元数据
		 if(this.typeInstance!=null)
		 {
		   TypeDefinition typeDef= this.typeInstance.getTypeDefinition();
		   DTDAttribute attrType=new DTDAttribute();
		   attrType.name="ICSS_DE_DATATYPE";
		   attrType.type="CDATA";
		   // Metadata goes out as CDATA attributes whose default value holds the number, the form
		   // parseElementAttributes reads back.
		   attrType.defaultValue=typeDef.getTypeValue()+"";
		   element.attributes.put(attrType.name,attrType);
		   attlist.attributes.addElement(attrType);
		   if(typeDef.needLength())
		   {
			 DTDAttribute attrLength=new DTDAttribute();
			 attrLength.name="ICSS_DE_LENGTH";
			 attrLength.type="CDATA";
			 attrLength.defaultValue=this.typeInstance.getLenght()+"";
			 element.attributes.put(attrLength.name,attrLength);
			 attlist.attributes.addElement(attrLength);
		   }
		   if(typeDef.needPrecision())
		   {
			 DTDAttribute attrPrecision=new DTDAttribute();
			 attrPrecision.name="ICSS_DE_PRECISION";
			 attrPrecision.type="CDATA";
			 attrPrecision.defaultValue=this.typeInstance.getPrecision()+"";
			 element.attributes.put(attrPrecision.name,attrPrecision);
			 attlist.attributes.addElement(attrPrecision);

			 DTDAttribute attrScale=new DTDAttribute();
			 attrScale.name="ICSS_DE_SCALE";
			 attrScale.type="CDATA";
			 attrScale.defaultValue=this.typeInstance.getScale()+"";
			 element.attributes.put(attrScale.name,attrScale);
			 attlist.attributes.addElement(attrScale);
		   }
		 }

	 	 //描述设定元数据
		 if(desc!=null&&!desc.trim().equals(""))
		 {
		   // The description is written only when non-blank, and trimmed, as it is on reading.
		   DTDAttribute attrDesc=new DTDAttribute();
		   attrDesc.name="ICSS_DE_DESCR";
		   attrDesc.type="CDATA";
		   attrDesc.defaultValue=desc.trim();
		   element.attributes.put(attrDesc.name,attrDesc);
		   attlist.attributes.addElement(attrDesc);
		 }

        //属性设定
           Object []attsArry=getElementAttributeNames();
           // Each element attribute is written with its type number as the default value, the same
           // form fromDTD reads for attributes outside the ICSS_DE_* names.
           for(int i=0;i<attsArry.length;i++)
           {
              MesElementAttribute eleAtt=
              	getElementAttribute(attsArry[i].toString());
             DTDAttribute attr=new DTDAttribute();
             attr.name=eleAtt.getName();
             attr.type="CDATA";
		     attr.defaultValue=eleAtt.getTypeInstance().getTypeDefinition().getTypeValue()+"";
		     element.attributes.put(attr.name,attr);
		      attlist.attributes.addElement(attr);
           }

		if(attlist.attributes.size()==0)
		{
			dtd.items.removeElement(attlist);
		}
    }



   /**
    * Demo round trip: parses a DTD file, prints element names down to five levels and the root's
    * attribute names, writes the rebuilt DTD to a file and prints the makeTree listing.
    */
   public static void main(String [] args)
   {
      try
      {
		  DTDParser parser = new DTDParser(new File("C:/Documents and Settings/db2admin/桌面/dex/消息Schema定义_f6a6ae-10b6551c296-65601e0ea5c92112750882a9c9e19a48/消息Schema_m089e537_0b755e70_010b_755e705d_0000.dtd"),false);

        DTD dtd=parser.parse(true);

        DTDElement root=dtd.rootElement;

        MeSElement rootElement=new MeSElement(null,root.name);
        rootElement.fromDTD(dtd);
        System.out.println(rootElement.getName());

        Object [] subEs=rootElement.getSubElementNames();
        for(int i=0;i<subEs.length;i++)
        {
           MeSElement subEle1=rootElement.getSubElement(subEs[i].toString());
           System.out.println(subEle1.getName());
          for(int j=0;j<subEle1.getSubElementNames().length;j++)
          {
            MeSElement subEle2=subEle1.getSubElement(subEle1.getSubElementNames()[j].toString());
             System.out.println(subEle2.getName());
            for(int m=0;m<subEle2.getSubElementNames().length;m++)
            {
              MeSElement subEle3=subEle2.getSubElement(subEle2.getSubElementNames()[m].toString());
              System.out.println(subEle3.getName());
              for(int k=0;k<subEle3.getSubElementNames().length;k++)
              {
                MeSElement subEle4=subEle3.getSubElement(subEle3.getSubElementNames()[k].toString());
                System.out.println(subEle4.getName());
                for(int n=0;n<subEle4.getSubElementNames().length;n++)
                {
                	MeSElement subele5=subEle4.getSubElement(subEle4.getSubElementNames()[n].toString());
                  System.out.println(subele5.getName());
                }
              }
            }
          }
        }
        
         Object [] Atts=rootElement.getElementAttributeNames();
         for(int i=0;i<Atts.length;i++)
         {
           MesElementAttribute att=rootElement.getElementAttribute(Atts[i].toString());
           System.out.println(att.getName());
         }
        
        DTD dtd2=new DTD();
        rootElement.toDTD(dtd2);

        FileWriter  fw=new FileWriter("c:\\test3.dtd");
        PrintWriter pw=new PrintWriter(fw,true);
        dtd2.write(pw);
        
        StringBuffer sb=new  StringBuffer();
        makeTree(rootElement, "", sb);
        System.out.println("==============================\n"+sb.toString());

      }
      catch (IOException e)
      {
       e.printStackTrace();
      }
   }
   
   
   public static void makeTree(MeSElement ele,String curPath,StringBuffer strbuff)
   {
	  StringBuffer sb=strbuff;
	  String curpath=curPath.concat("/").concat(ele.getName());
	  // Only the root starts from an empty curPath, so only its path gets a leading slash, which
	  // is stripped here: "" plus a gives "/a", then "a".
	  if(curpath.startsWith("/"))
	  {
		  curpath=curpath.substring("/".length());
	  }
	  sb.append(curpath);
	  sb.append(";");
	  
	  Object [] atts=ele.getElementAttributeNames();
	  for(int i=0;i<atts.length;i++)
	  {
		 MesElementAttribute att=ele.getElementAttribute(atts[i].toString());
		 sb.append(curpath);
		 sb.append("/");
		 sb.append("@");
		 sb.append(att.getName());
		 sb.append(";");
	  }
	  
	  Object [] subEles=ele.getSubElementNames();
	  for(int i=0;i<subEles.length;i++)
	  {
		  MeSElement e=ele.getSubElement(subEles[i].toString());
		  makeTree(e,curpath,sb);

	  }
   }
   
   
}
