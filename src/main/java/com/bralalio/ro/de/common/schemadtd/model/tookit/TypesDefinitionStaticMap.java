/*
 * Builds, once at class load, a fixed catalogue of SQL type definitions keyed three ways: by
 * upper-case SQL type name, by java.sql.Types int code, and by XML Schema built-in type name. All
 * three maps share the same TypeDefinition objects, so a name lookup and a code lookup for one
 * type return the identical instance. The maps are written only in the static block, and the
 * public static methods only read them. Those methods either turn map contents into typed arrays
 * or resolve a single key, returning null for any key never registered.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

import java.sql.Types;
import java.util.Map;
import java.util.Set;

/**
 * 数据类型表，主要是Schema DataType 和 SQL Types中Java Sql Type 类型的对照表
 */
public final class TypesDefinitionStaticMap {
    /**
     * Holds every SQL type registered below, so it feeds getTypeNames, getTypeDefinitions and the
     * index search; schema-only names never appear here.
     */
    private static Map typeNameKeyMap = new OrderedMap();/* TypeName -- TypeDefinition */

    /**
     * Keys are boxed Integer codes; Integer equality is by value, so the fresh Integer built in
     * fromTypeValueGet finds the entry put here.
     */
    private static Map typeValueKeyMap = new OrderedMap();/* typeValue -- TypeDefinition */

    /**
     * Several schema names point at one shared definition, e.g. positiveInteger and
     * nonPositiveInteger both resolve to the INTEGER entry.
     */
    private static Map schameType2SqlTypesMap = new OrderedMap();/* SchemaTypeName -- TypeDefinition */

    static {
         /*define the integer types*/
        TypeDefinition smallintType=new TypeDefinition("SMALLINT",Types.SMALLINT,1,
            "java.sql.Types.SMALLINT", false,false);
        typeNameKeyMap.put("SMALLINT",smallintType);
        typeValueKeyMap.put(new Integer(Types.SMALLINT), smallintType);
        TypeDefinition integerType=new TypeDefinition("INTEGER",Types.INTEGER,1,
            "java.sql.Types.INTEGER", false,false);
        typeNameKeyMap.put("INTEGER",integerType);
        typeValueKeyMap.put(new Integer(Types.INTEGER), integerType);
        schameType2SqlTypesMap.put("integer", integerType);
        schameType2SqlTypesMap.put("positiveInteger", integerType);
        schameType2SqlTypesMap.put("negativeInteger", integerType);
        schameType2SqlTypesMap.put("nonNegativeInteger", integerType);
        schameType2SqlTypesMap.put("nonPositiveInteger", integerType);
        TypeDefinition bigintType=new TypeDefinition("BIGINT",Types.BIGINT,1,
            "java.sql.Types.BIGINT", false,false);
        typeNameKeyMap.put("BIGINT",bigintType);
        typeValueKeyMap.put(new Integer(Types.BIGINT), bigintType);

        /*define the float types*/
        TypeDefinition floatType=new TypeDefinition("FLOAT",Types.FLOAT,1,
            "java.sql.Types.FLOAT", false,false);
        typeNameKeyMap.put("FLOAT",floatType);
        typeValueKeyMap.put(new Integer(Types.FLOAT), floatType);
        TypeDefinition realType=new TypeDefinition("REAL",Types.REAL,1,
            "java.sql.Types.REAL", false,false);
        typeNameKeyMap.put("REAL",realType);
        typeValueKeyMap.put(new Integer(Types.REAL), realType);
        TypeDefinition doubleType=new TypeDefinition("DOUBLE",Types.DOUBLE,1,
            "java.sql.Types.DOUBLE", false,false);
        typeNameKeyMap.put("DOUBLE",doubleType);
        typeValueKeyMap.put(new Integer(Types.DOUBLE), doubleType);
        TypeDefinition numericType=new TypeDefinition("NUMERIC",Types.NUMERIC,1,
            "java.sql.Types.NUMERIC", false,true);
        typeNameKeyMap.put("NUMERIC",numericType);
        typeValueKeyMap.put(new Integer(Types.NUMERIC), numericType);
        TypeDefinition decimalType=new TypeDefinition("DECIMAL",Types.DECIMAL,1,
            "java.sql.Types.DECIMAL", false,true);
        typeNameKeyMap.put("DECIMAL",decimalType);
        typeValueKeyMap.put(new Integer(Types.DECIMAL), decimalType);
        schameType2SqlTypesMap.put("decimal", doubleType);

         /*define the char types*/
        TypeDefinition charType=new TypeDefinition("CHAR",Types.CHAR,2,
            "java.sql.Types.CHAR", true,false);
        typeNameKeyMap.put("CHAR",charType);
        typeValueKeyMap.put(new Integer(Types.CHAR), charType);
        TypeDefinition varcharType=new TypeDefinition("VARCHAR",Types.VARCHAR,2,
            "java.sql.Types.VARCHAR", true,false);
        typeNameKeyMap.put("VARCHAR",varcharType);
        typeValueKeyMap.put(new Integer(Types.VARCHAR), varcharType);
        // Textual and temporal schema names such as date and dateTime all resolve to this VARCHAR
        // definition, not to the DATE or TIME entries defined below.
        schameType2SqlTypesMap.put("string", varcharType);
        schameType2SqlTypesMap.put("boolean", varcharType);
        schameType2SqlTypesMap.put("time", varcharType);
        schameType2SqlTypesMap.put("dateTime", varcharType);
        schameType2SqlTypesMap.put("duration", varcharType);
        schameType2SqlTypesMap.put("date", varcharType);
        schameType2SqlTypesMap.put("Name", varcharType);
        schameType2SqlTypesMap.put("QName", varcharType);
        schameType2SqlTypesMap.put("anyURI", varcharType);
        schameType2SqlTypesMap.put("ID", varcharType);
        schameType2SqlTypesMap.put("IDREF", varcharType);
        schameType2SqlTypesMap.put("NMTOKEN", varcharType);

        /*define the date time types*/
        TypeDefinition dateType = new TypeDefinition("DATE", Types.DATE,
            3,
            "java.sql.Types.DATE", false,false);
        typeNameKeyMap.put("DATE",dateType);
        typeValueKeyMap.put(new Integer(Types.DATE), dateType);
        TypeDefinition timeType = new TypeDefinition("TIME", Types.TIME,
            3,
            "java.sql.Types.TIME",false,false);
        typeNameKeyMap.put("TIME",timeType);
        typeValueKeyMap.put(new Integer(Types.TIME),timeType);
        TypeDefinition timestampType = new TypeDefinition("TIMESTAMP", Types.TIMESTAMP,
            3,
            "java.sql.Types.TIMESTAMP", false,false);
        typeNameKeyMap.put("TIMESTAMP", timestampType);
        typeValueKeyMap.put(new Integer(Types.TIMESTAMP), timestampType);
    }

    /**
     * 获取所有数据类型名称的listString
     * @return
     */
    public static String[] getTypeNames(){
        // A new array is built on every call, so callers may change it without touching the map;
        // its order is whatever the key set of typeNameKeyMap yields.
        Set typenameSet =typeNameKeyMap.keySet();
        Object[] typeNameObjs=typenameSet.toArray();
        String[] typeNameStrs=new String[typeNameObjs.length];
        for(int i=0;i<typeNameObjs.length;i++){
        	typeNameStrs[i]=typeNameObjs[i].toString();
        }
        return typeNameStrs;
    }


    /**
     * 获取所有的TypeDefinition 的值
     * @return
     */
    public static TypeDefinition[] getTypeDefinitions(){
        Object[] typeDefObjs = typeNameKeyMap.values().toArray();
        TypeDefinition[] typeDefs=new TypeDefinition[typeDefObjs.length];
        for(int i=0;i<typeDefObjs.length;i++){
        	typeDefs[i]=(TypeDefinition)typeDefObjs[i];
        }
        return typeDefs;
    }

    /**
     * 通过类型名称获取类型定义
     * @param typeName
     * @return
     */
    public static TypeDefinition fromTypeNameGet(String typeName){
        // Surrounding whitespace is trimmed, so " INTEGER " finds the INTEGER entry; a null name
        // throws NullPointerException from trim, and an unregistered name returns null.
        return (TypeDefinition)typeNameKeyMap.get(typeName.trim());
    }

    /**
     * 通过类型的值（即，Types中的值）获取类型定义
     * @param typeValue
     * @return
     */
    public static TypeDefinition fromTypeValueGet(int typeValue){
        // Takes a java.sql.Types code such as Types.VARCHAR; codes not registered above, such as
        // Types.BLOB, return null.
        return (TypeDefinition)typeValueKeyMap.get(new Integer(typeValue));
    }


    /**
     * 根据类型获取在类型定义数组中的索引值
     * 返回给定类型名的索引，若没有，返回VARCHAR的索引
     *
     * */
	public static int fromTypeValueGetIndex(String typeName){
		// Searches the array from getTypeNames, rebuilt on each call, with String.equals; unlike
		// fromTypeNameGet nothing is trimmed, so " INTEGER" misses and falls through to the
		// default, and a null typeName throws NullPointerException.
		String[] typeNames=getTypeNames();
		for(int i=0;i<typeNames.length;i++){
			if(typeName.equals(typeNames[i])){
				return i;
			}
		}
		// An unmatched name, e.g. "TEXT", yields VARCHAR's index instead; since the static block
		// registers VARCHAR, -1 comes back only if that key is absent.
		int defaultIndex=-1;
		for(int i=0;i<typeNames.length;i++){
			if(typeNames[i].equals("VARCHAR")){
				defaultIndex=i;
				break;
			}
		}
		return defaultIndex;
	}

     /**
     * schema type 到 Sql type 的相应转换
     * @param schemaType
     * @return
     */
    public static TypeDefinition fromSchameType2SqlType(String schemaType) {
        // The key is used as given, with no trimming, so " string" is not found, and schema names
        // with no mapping, such as float, return null.
        return (TypeDefinition) schameType2SqlTypesMap.get(schemaType);
    }

}
