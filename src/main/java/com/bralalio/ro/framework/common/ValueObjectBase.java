/*
 * Base value object that renders its subclass's own fields as text and compares them by
 * reflection. toJson, toString, hashCode and equals each walk the fields declared by the runtime
 * class and skip List-typed ones. They find each field's getter through getGetMethod and read it
 * with invoke. toJson, hashCode and equals also skip names listed in exceptFiels. A field with no
 * public getter, or whose getter throws, is left out instead of failing the call. toTreeJson(List)
 * joins the toTreeJson output of each element.
 */
package com.bralalio.ro.framework.common;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.vo.ValueObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>
 * Title:应用系统框架
 * </p>
 *
 */
public class ValueObjectBase extends ValueObject
{
	/**
	 * value object如果对外输出由于值为对象内存地址等值>byte[]数组
	 * 那么就要在这里添加例外数组，使其在按字段名生成get 方法恢复值时略过该字段。
	 * 例如你对外的value object转json字符串可以使用toJson方法处理。
	 */
	protected List exceptFiels = new ArrayList();
	
	public ValueObjectBase()
	{}

	/**
	 * 输出json数据格式：{'name':'独角兽','age':'15'}
	 * 只支持对象属性，不支持数组格式，List属性及例外字段会被略过。
	 */
	public String toJson()
	{
		// getDeclaredFields returns only fields declared by the runtime class, not inherited ones,
		// so exceptFiels itself never appears, and output order follows reflection order, which
		// the JDK does not fix.
		Field[] fields = this.getClass().getDeclaredFields();
		StringBuffer sb = new StringBuffer("{");
		for (int i = 0; i < fields.length; i++)
		{
			// Only a declared type whose name contains java.util.List, such as List itself, is
			// skipped below; a field declared as ArrayList does not match and is written through
			// its toString.
			Field fld = fields[i];
			String name = fld.getName();
			if (exceptFiels != null && exceptFiels.contains(name))
			{
				continue;
			}
			else if (fld.getType().toString().indexOf(
					"java.util.List") != -1)
			{
				continue;
			}
			else if (name.equals("serialVersionUID"))
				continue;
			Method getMethd = null;
			try
			{
				// A missing public getter throws NoSuchMethodException, which is printed and the
				// field dropped.
				getMethd = this.getGetMethod(this, fld);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				continue;
			}
			if (getMethd == null)
				continue;
			Object value = null;
			try
			{
				value = getMethd.invoke(this, null);
			}
			catch (Exception e)
			{
				continue;
			}
			if (value == null)
				continue;

            String str = StringUtil.replaceAll(value.toString(), "\n|\r", " ");
            str = com.bralalio.ro.framework.util.StringUtil.escapeQuoted(str);

			// Example: fields name="a" and age=15 yield {'name':'a','age':'15'}; every value is
			// quoted as text whatever its type.
			sb.append("'").append(name.trim()).append("'").append(":").append(
					"'").append(str).append("',");
		}
		//去掉出现最后一个“，”号的情况
		if(sb.toString().endsWith(","))
		{
			// Drops the comma after the last pair; when no field was written the buffer is just {
			// and the result is {}.
			return sb.substring(0, sb.length() -1) + "}";
		}
		else
		    return sb.append("}").toString();
		
	}

	/**
	 * 如果子类要使用树展现方式的话，要调用此方法获取要树展现的json字符串
	 */
	public String toTreeJson()
	{
		// Placeholder result; toTreeJson(List) gives useful output only for subclasses that
		// override this.
		return "no data";
	}

	/**
	 * 把list格式的vo转换成json字符串
	 * 
	 * @param list
	 */
	protected String toTreeJson(List list)
	{
		if (list == null || list.isEmpty())
			return "[]";
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < list.size(); i++)
		{
			// Each element must be a ValueObjectBase or the cast throws ClassCastException;
			// example: two elements give [first,second] with no trailing comma.
			ValueObjectBase vo = (ValueObjectBase) list.get(i);
			sb.append(vo.toTreeJson());
			if (i != list.size() - 1)
				sb.append(",");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * 根据对象的每一个字段的get方法返回值封装该对象的字符串输出，
	 * 如果有数组类型的字段的话还是要在该字段前自定义字符串进行拼接
	 */
	public String toString()
	{
		Field[] fields = this.getClass().getDeclaredFields();
		StringBuffer sb = new StringBuffer("{");
		for (int i = 0; i < fields.length; i++)
		{
			Field fld = fields[i];
			String name = fld.getName();
			if (fld.getType().toString().indexOf(
					"java.util.List") != -1)
			{
				continue;
			}
			else if (name.equals("serialVersionUID"))
				continue;
			Method getMethd = null;
			try
			{
				getMethd = this.getGetMethod(this, fld);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				continue;
			}
			if (getMethd == null)
				continue;
			Object value = null;
			try
			{
				value = getMethd.invoke(this, null);
			}
			catch (Exception e)
			{
				continue;
			}
			if (value == null)
				continue;

            String str = StringUtil.replaceAll(value.toString(), "\n|\r", " ");

			sb.append(name.trim()).append("=").append(str).append("\n");
		}

		return sb.toString();
	}

	/**
	 * 按字段名（去掉前导"_"）查找对象的get方法
	 */
	private Method getGetMethod(Object target, Field fld) throws NoSuchMethodException, NoSuchFieldException
	{
		String fieldName = fld.getName();
		// One leading underscore is stripped first, so fields _age and age both map to getAge
		// through getMethod, which finds public methods including inherited ones.
		fieldName = fieldName.startsWith("_")
		? fieldName.substring(1)
		: fieldName;
		String methodName = new StringBuffer("get").append(fieldName.substring(
				0, 1).toUpperCase()).append(fieldName.substring(1)).toString();
		return target.getClass().getMethod(methodName, null);
	}

    /**
     * 按equals比较的字段计算哈希值
     * @return int
     */
    public int hashCode()
    {
        // Sums hash codes over the fields equals walks, skipping exceptFiels and List fields;
        // String values are trimmed and ones blank per StringUtil.isNull add nothing, so strings
        // equals accepts as equal hash alike.
        Field[] fields = this.getClass().getDeclaredFields();
        int h = 0;
        for (int i = 0; i < fields.length; i++)
        {
            Field fld = fields[i];
            if (exceptFiels != null && exceptFiels.contains(fld.getName()))
                continue;
            if (fld.getType().toString().indexOf("java.util.List") != -1)
                continue;
            Object value = null;
            try
            {
                // Any failure finding or calling the getter is swallowed and the field is left out
                // of the sum.
                value = this.getGetMethod(this, fld).invoke(this, null);
            }
            catch (Exception e)
            {
            }
            if (value == null)
                continue;
            if (fld.getType().equals(String.class))
            {
                String text = value.toString();
                if (!com.bralalio.ro.framework.util.StringUtil.isNull(text))
                    h += text.trim().hashCode();
            }
            else
                h += value.hashCode();
        }
        return h;
    }

    /**
     * 判断两个Value Object对象是否相等
     * @param obj Object
     * @return boolean 相等为true，不相等为false
     */
    public boolean equals(Object obj)
    {
    	if(obj == null)
    	return false;
    	if(!(obj instanceof ValueObjectBase))
    		return false;
    	ValueObjectBase vo = (ValueObjectBase)obj;
        Field[] fields = this.getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++)
        {
            Field fld = fields[i];
            String name = fld.getName();
            if(exceptFiels != null && exceptFiels.contains(name))
            {
            	continue;
            }
            	
            if (fld.getType().toString().indexOf(
                "java.util.List") != -1)   //list不比较
                continue;

            Method myGetMethod = null;
            Method theGetMethod = null;
            try
            {
                myGetMethod = this.getGetMethod(this, fld);
                // If the lookup on this object throws, the lookup on vo is never tried, both stay
                // null and the field is skipped; if only vo lacks the getter, the objects are
                // unequal.
                theGetMethod = this.getGetMethod(vo, fld);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (myGetMethod == null && theGetMethod == null)
                continue;
            if ((myGetMethod == null && theGetMethod != null) ||
                (myGetMethod != null && theGetMethod == null))
                return false;
            Object myValue = null;
            Object theValue = null;
            try
            {
                // If the first invoke throws, the second is skipped and both values stay null, so
                // the field counts as equal.
                myValue = myGetMethod.invoke(this, null);
                theValue = theGetMethod.invoke(vo, null);
            }
            catch (Exception e)
            {
            }
            if (myValue == null && theValue == null)
                continue;
            if ((myValue == null && theValue != null) ||
                (myValue != null && theValue == null))
                return false;
           
            // String fields match when both are blank per StringUtil.isNull or equal after
            // trimming, so " a" equals "a"; other types fall back to equals.
            if( fld.getType().equals(String.class) && 
            		(com.bralalio.ro.framework.util.StringUtil.isNull(theValue.toString()) && com.bralalio.ro.framework.util.StringUtil.isNull(myValue.toString())
            		   || theValue.toString().trim().equals(myValue.toString().trim())
            		)
              )
            	//空或空串去空格比较
            	;
            else if (!myValue.equals(theValue))
                return false;

        }

        return true;

    }

}
