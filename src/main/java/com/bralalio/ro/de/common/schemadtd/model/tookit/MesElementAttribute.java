/*
 * Holds one attribute of a MeSElement: its name, its owning element and its data type, which
 * starts as a fresh TypeInstance that MeSElement fills from the attribute's default value and
 * writes back as the type's number.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

public class MesElementAttribute
{
   //属性名
   private String name="";

   //数据类型
   private TypeInstance typeInstance = new TypeInstance();
   
   MeSElement element;

   public MesElementAttribute(MeSElement element,String name)
   {
      this.element=element;
      this.name=name;
   }
   
   public MeSElement getMeSElement()
   {
     return this.element;
   }

    public String getName()
    {
       return name;
    }

    public void setName(String name)
    {
       this.name = name;
    }

    public TypeInstance getTypeInstance()
    {
       return typeInstance;
    }

    public void setTypeInstance(TypeInstance typeInstance)
    {
       this.typeInstance = typeInstance;
    }
}
