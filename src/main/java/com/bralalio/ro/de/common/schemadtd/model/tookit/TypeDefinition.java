/*
 * Describes one data type: its name, numeric value, group, mapped java.sql type name, and whether
 * it needs a length or a precision. MeSElement reads and writes ICSS_DE_LENGTH only when
 * needLength is true, and both precision and scale only when needPrecision is true.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

//数据类型定义
public class TypeDefinition
{
   //数据类型名称
   private  String typeName;

   //数据类型值
   private  int typeValue;
   
   //所属分组
   private  int belongGroup;
   
   //Java.Sql.Type name
   private  String typeJavaSqlType;

   //是否需要数据字段容量
   private  boolean needLength;
   
   //是否需要精度
   private  boolean needPrecision;
   
   /**
    * Package-private and with no setters, so instances are created only inside this package and
    * never change afterwards.
    */
   TypeDefinition(String typeName,int typeValue,int belongGroup,String typeJavaSqlType,boolean needLength,boolean needPrecision)
   {
      this.typeName=typeName;
      this.typeValue=typeValue;
      this.belongGroup=belongGroup;
      this.typeJavaSqlType=typeJavaSqlType;
      this.needLength=needLength;
      this.needPrecision=needPrecision;
   }

   public int getBelongGroup()
   {
      return belongGroup;
   }

   public String getTypeJavaSqlType()
   {
      return typeJavaSqlType;
   }

   public String getTypeName()
   {
      return typeName;
   }

   public int getTypeValue()
   {
      return typeValue;
   }

   public boolean needLength()
   {
      return needLength;
   }

   public boolean needPrecision()
   {
      return needPrecision;
   }

}
