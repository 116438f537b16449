/*
 * Groups the constants of an XPath-style expression language: value type groups, operator and
 * literal tokens, and a registry of function prototypes. The nested Block_Function class fills one
 * private static map of MappingFunctionPrototype objects when it is first loaded. The map is keyed
 * by short function name. Its static methods only read that map, by name, by function group, or
 * all at once. Nothing writes to the map after the static block, so callers can only query it.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExpressConstant {

	/**
	 * These type groups serve as the return and parameter types of prototypes. type_group_free (0)
	 * accepts any type, and the other three share their values with the func_group codes in
	 * Block_Function.
	 */
	public final static int type_group_numeric = 1;
	public final static int type_group_string = 2;
	public final static int type_group_date = 3;
	public final static int type_group_free = 0;

	/**
	 *算术运算定义
	 */
	public static class Block_Arithmetic{
		public final static String regular_expression = "+-*div";
		public final static String literal_addition = "+";
		public final static String literal_subtraction = "-";
		public final static String literal_multiply = "*";
		/**
		 * div is padded with spaces, like and/or below, because it is a word operator that has to
		 * stand apart from its operands.
		 */
		public final static String literal_division = " div ";
	}

	/**
	 *字符串引用定义
	 *
	 */
	public static class Block_Quot_String{
		public final static String regular_expression = "\"...\"";
		public final static String literal_single_quotes = "\"";
	}

	/**
	 * 数值定义
	 *
	 */
	public static class Block_Digital{
		public final static String regular_expression = "'...'";
		public final static String literal_radix_point = ".";
	}

	/**
	 * 括号定义
	 */
	public static class Block_Bracket{
		public final static String literal_left_bracket = "(";
		public final static String literal_right_bracket = ")";
	}

	/**
	 * 逻辑运算定义
	 *
	 */
	public static class Block_Boolean_Oper{
		public final static String literal_and = " and ";
		public final static String literal_or = " or ";
	}

	/**
	 * 测试运算定义
	 */
	public static class Block_Test_Oper{
		public final static String literal_unequal = "!=";
		public final static String literal_equal = "=";
		public final static String literal_less = "<";
		public final static String literal_great = ">";
		public final static String literal_less_equal = "<=";
		public final static String literal_great_equal = ">=";
	}


	/**
	 * 函数定义
	 *
	 */
	public static class Block_Function{

		public final static int func_group_numeric = 1;
		public final static int func_group_string = 2;
		public final static int func_group_date = 3;

		public final static String func_group_numeric_desc = "数值函数";
		public final static String func_group_string_desc = "字符串函数";
		public final static String func_group_date_desc = "日期/时间函数";

		/**
		 * Pairs each function group code, written as text, with its display description; "1", "2"
		 * and "3" match func_group_numeric, func_group_string and func_group_date.
		 */
		public static final String [][] func_group_arry = new String[][]{
			{"1",func_group_numeric_desc},
			{"2",func_group_string_desc},
			{"3",func_group_date_desc}};

		//数值函数定义

		public final static String NUMBER = "number";
		// XPATH数值转换函数 "number"

		//字符串函数定义

		public final static String STRING = "string";
		// XPATH转换函数 "string"

		public final static String CONCAT = "concat";
		// XPATH 字符串连接函数concat

		//日期/时间函数定义

		public final static String FORMATDATE = "formatDate";
		//格式化转换函数formatDate

		public final static String FORMATDATE_ALL = "icssexsl:DatesAndTimes."+ FORMATDATE;
		
		/**
		 * Prototypes are keyed by short name, for example "formatDate" and not FORMATDATE_ALL, and
		 * only the static block below fills the map.
		 */
		private static Map functionPrototypeMap = new OrderedMap();

		static{

			// A new instance is created for each function, so each registered entry is its own
			// object even though the variable is reused.
			MappingFunctionPrototype mfp = new MappingFunctionPrototype();
			mfp.setFuncName(NUMBER);
			mfp.setFuncType(func_group_numeric);
			mfp.setFuncDesc("转换成数值类型");
			mfp.setFuncReturnTypeGroup(type_group_numeric);
			mfp.setParamTypes(new int[]{type_group_free});
			mfp.setParamAmount(1);
			mfp.setFuncProtoDesc("number(value)");
			functionPrototypeMap.put(NUMBER,mfp);

			mfp = new MappingFunctionPrototype();
			mfp.setFuncName(STRING);
			mfp.setFuncType(func_group_string);
			mfp.setFuncDesc("转换成字符串类型");
			mfp.setFuncReturnTypeGroup(type_group_string);
			mfp.setParamTypes(new int[]{type_group_free});
			mfp.setParamAmount(1);
			mfp.setFuncProtoDesc("string(value)");
			functionPrototypeMap.put(STRING,mfp);

			mfp = new MappingFunctionPrototype();
			mfp.setFuncName(CONCAT);
			mfp.setFuncType(func_group_string);
			mfp.setFuncDesc("连接字符串");
			mfp.setFuncReturnTypeGroup(type_group_string);
			mfp.setParamTypes(new int[]{type_group_free});
			// The count is set to -1 instead of a fixed number, which matches the open-ended
			// prototype text concat(value1,value2,...).
			mfp.setParamAmount(-1);
			mfp.setFuncProtoDesc("concat(value1,value2,...)");
			functionPrototypeMap.put(CONCAT,mfp);

			mfp = new MappingFunctionPrototype();
			mfp.setFuncName(FORMATDATE);
			mfp.setFuncType(func_group_date);
			mfp.setFuncDesc("日期格式转换格式");
			// formatDate returns type_group_free rather than type_group_date, so its result is not
			// tied to any single type group.
			mfp.setFuncReturnTypeGroup(type_group_free);
			mfp.setParamTypes(new int[]{type_group_free,type_group_free,type_group_free});
			mfp.setParamAmount(3);
			mfp.setFuncProtoDesc("formatDate(value,pattern1,pattern2)");
			functionPrototypeMap.put(FORMATDATE,mfp);
		}


		public static Object[] getAllFunctionNames(){
			Set funcnameSet = functionPrototypeMap.keySet();

			// Returns the keys as an Object array; each element is a String function name.
			return funcnameSet.toArray();
		}

		/**
		 *
		 * @param grouptype
		 * @return Object的一个数组，数组中的元素为MappingFunctionPrototype的实例
		 */
		public static Object[] fromGroupTypeGet(int grouptype){
			List funclist = new ArrayList();
			MappingFunctionPrototype mfpt;

			Collection collection = functionPrototypeMap.values();
			Iterator iter = collection.iterator();

			// This is a linear scan over all prototypes. For example, grouptype 2 returns the
			// string and concat prototypes, while 0 matches nothing and gives an empty array
			// rather than null.
			while(iter.hasNext()){
				mfpt = (MappingFunctionPrototype)iter.next();
				if(mfpt.getFuncType() == grouptype){
					funclist.add(mfpt);
				}
			}

			return funclist.toArray();
		}
		/**
		 * @return Object的一个数组，数组中的元素为MappingFunctionPrototype的实例
		 */
		public static Object[] getAllFunctionDef(){

			Collection collection = functionPrototypeMap.values();

			return collection.toArray();
		}

		public static MappingFunctionPrototype fromFuncNameGet(String funcName){
			// The lookup uses the short name, so the prefixed FORMATDATE_ALL form is not a
			// registered key.
			return (MappingFunctionPrototype)functionPrototypeMap.get(funcName);
		}

	}


}
