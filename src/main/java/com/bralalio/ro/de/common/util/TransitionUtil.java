/*
 * Builds source text for boolean conditions from operand and operator descriptions. Each condition
 * becomes three pieces: operand declarations (an xpath assignment, or a java.util.List filled with
 * literal values), a helper function copied from a template chosen by the operator's group, and a
 * boolean variable set by calling that helper. The simple entry point emits one condition plus a
 * return of its result. The complex entry point emits one condition per row, then a single return
 * statement that joins the results with text taken from the rows. The four static operator lists
 * drive both the template choice and the helper's name prefix, so getFunction and getFunctionName
 * must agree on them.
 */
package com.bralalio.ro.de.common.util;

import java.util.ArrayList;
import java.util.List;

public class TransitionUtil {
    //四种操作数运算类型
    /**
     * 2个xpath运算
     */
    public static final String OPERAND_TYPE_XPATH_XPATH = "xpathVsXpath";
    /**
     * xpath和具体值运算
     */
    public static final String OPERAND_TYPE_XPATH_VALUE = "xpathVsValue";
    /**
     * 值与xpath运算
     */
    public static final String OPERAND_TYPE_VALUE_XPATH = "valueVsXpath";
    /**
     * 一个xpath运算
     */
    public static final String OPERAND_TYPE_XPATH = "Xpath";

    //单数值运算符
    /**
     * 判断非空
     */
    public static final String OPERATOR_EXIST = "!isEmpty";
    /**
     * 判断空
     */
    public static final String OPERATOR_NOT_EXIST = "isEmpty";
    /**
     * 判断集合包含
     */
    public static final String OPERATOR_CONTAIN_SET = "containsAll";
    /**
     * 判断集合不包含
     */
    public static final String OPERATOR_NOT_CONTAIN_SET = "!containsAll";
    //字符串运算
    /**
     * 判断字符串相同
     */
    public static final String OPERATOR_EQUAL_STRING = "equals";
    /**
     * 判断字符串不相同
     */
    public static final String OPERATOR_NOT_EQUAL_STRING = "!equals";
    /**
     * 判断包含
     */
    public static final String OPERATOR_CONTAIN_STRING = "indexOf";
    /**
     * 判断不包含
     */
    public static final String OPERATOR_NOT_CONTAIN_STRING = "!indexOf";
    /**
     * 判断以**开头
     */
    public static final String OPERATOR_START_WITH = "startsWith";
    /**
     * 判断不以**开头
     */
    public static final String OPERATOR_NOT_START_WITH = "!startsWith";
    /**
     * 判断以**结束
     */
    public static final String OPERATOR_END_WITH = "endsWith";
    /**
     * 判断不以**结束
     */
    public static final String OPERATOR_NOT_END_WITH = "!endsWith";
    /**
     * 且 运算符
     */
    public static final String OPERATOR_AND = "&&";
    //逻辑运算符
    /**
     * 或运算符
     */
    public static final String OPERATOR_OR = "||";
    /**
     * 异或运算符
     */
    public static final String OPERATOR_XOR = "^";

    //数字运算符
    /**
     * 大于运算符
     */
    public static final String OPERATOR_GREATER = ">";
    /**
     * 小于运算符
     */
    public static final String OPERATOR_LESSER = "<";
    /**
     * 大于或等于运算符
     */
    public static final String OPERATOR_GREATER_OR_EQUAL = ">=";
    /**
     * 小于或等于运算符
     */
    public static final String OPERATOR_LESSER_OR_EQUAL = "<=";
    /**
     * 相等运算符
     */
    public static final String OPERATOR_EQUAL_NUMBEER = "==";
    /**
     * 不相等运算符
     */
    public static final String OPERATOR_NOT_EQUAL_NUMBEER = "!=";

    /**
     * Groups used only for classifying operator strings. They are filled once in the static block
     * below and never changed afterwards. OPERATOR_AND, OPERATOR_OR and OPERATOR_XOR are in none
     * of the lists, so passing them as an operator reaches the "not supported operation"
     * exception.
     */
    private static List OPERATOR_SINGLE=new ArrayList();
    private static List OPERATOR_SET=new ArrayList();

    /**
     * Numeric operators keep their leading "!" (as in "!=") because getFunction skips the negation
     * stripping for this group.
     */
    private static List OPERATOR_NUMBER= new ArrayList();
    private static List OPERATOR_STRING= new ArrayList();

    static{
        //单数值
        OPERATOR_SINGLE.add(OPERATOR_EXIST);
        OPERATOR_SINGLE.add(OPERATOR_NOT_EXIST);
        //集合
        OPERATOR_SET.add(OPERATOR_CONTAIN_SET);
        OPERATOR_SET.add(OPERATOR_NOT_CONTAIN_SET);
        //数字
        OPERATOR_NUMBER.add(OPERATOR_GREATER);
        OPERATOR_NUMBER.add(OPERATOR_LESSER);
        OPERATOR_NUMBER.add(OPERATOR_GREATER_OR_EQUAL);
        OPERATOR_NUMBER.add(OPERATOR_LESSER_OR_EQUAL);
        OPERATOR_NUMBER.add(OPERATOR_EQUAL_NUMBEER);
        OPERATOR_NUMBER.add(OPERATOR_NOT_EQUAL_NUMBEER);
        //字符串
        OPERATOR_STRING.add(OPERATOR_EQUAL_STRING);
        OPERATOR_STRING.add(OPERATOR_NOT_EQUAL_STRING);
        OPERATOR_STRING.add(OPERATOR_CONTAIN_STRING);
        OPERATOR_STRING.add(OPERATOR_NOT_CONTAIN_STRING);
        OPERATOR_STRING.add(OPERATOR_START_WITH);
        OPERATOR_STRING.add(OPERATOR_NOT_START_WITH);
        OPERATOR_STRING.add(OPERATOR_END_WITH);
        OPERATOR_STRING.add(OPERATOR_NOT_END_WITH);

    }

    /**
     * ${expi} makes the function name unique per expression, ${not} is "" or "!", and ${operator}
     * is the List method name. For example, "!isEmpty" yields "return !operand1.isEmpty();".
     */
    private static final String template_single="boolean singleOperandEval_${expi}(java.util.List operand1){\n return ${not}operand1.${operator}();\n };";
    /**
     * Only the first element of each list is compared, after parsing both as double. Empty lists,
     * blank strings or text that cannot be parsed all leave the result false. For example, ["3"]
     * and ["2.5"] with ">" give 3.0 > 2.5, which is true.
     */
    private static final String template_number="  boolean numberOperandEval_${expi}(java.util.List operand1,java.util.List operand2){\n" +
                                                " boolean __result=false;\n"+
                                                " if(!operand1.isEmpty() && !operand2.isEmpty()){\n" +
                                                " String v1=(String)operand1.get(0);\n" +
                                                " String v2=(String)operand2.get(0);\n" +
                                                " if(v1!=null && !v1.trim().equals(\"\") && v2!=null && !v2.trim().equals(\"\")){\n" +
                                                " try{\n"+
                                                " double d1=Double.parseDouble(v1);\n" +
                                                " double d2=Double.parseDouble(v2);\n" +
                                                " __result=d1 ${operator} d2;\n" +
                                                " }catch(Exception e){\n"+
                                                " System.out.println(\"numberOperandEval,operand is not number,operand11=\"+operand1+\",operand2=\"+operand2);\n" +
                                                " }\n" +
                                                " }\n" +
                                                " }\n" +
                                                " return __result;\n };";
    /**
     * Used for "containsAll", which is true when operand1 holds every element of operand2.
     */
    private static final String template_set="  boolean setOperandEval_${expi}(java.util.List operand1,java.util.List operand2){\n return ${not}operand1.${operator}(operand2);\n };";
    /**
     * Used for "!containsAll". It has no ${operator} or ${not} placeholder, so it is true when
     * removeAll takes nothing out of operand1, or operand1 was empty. For example, [a,b] minus [c]
     * keeps size 2 and gives true, while [a,b] minus [b] drops to 1 and gives false. The removal
     * changes the list passed in as operand1.
     */
    private static final String template_set_not_contain="  boolean setOperandEval_${expi}(java.util.List operand1,java.util.List operand2){\n" +
                                                                " int c1=operand1.size();\n" +
                                                                " operand1.removeAll(operand2);\n" +
                                                                " int c2=operand1.size();\n" +
                                                                " return (c1==c2 || c1==0);\n" +
                                                                " };";

    /**
     * Compares only the first elements as strings, for example s1.startsWith(s2). With "!endsWith"
     * this becomes !s1.endsWith(s2). Either list being empty gives false.
     */
    private static final String template_string="  boolean stringOperandEval_${expi}(java.util.List operand1,java.util.List operand2){\n" +
                                                " boolean __result=false;\n" +
                                                " if(!operand1.isEmpty() && !operand2.isEmpty()){\n" +
                                                " String s1=(String)operand1.get(0);\n" +
                                                " String s2=(String)operand2.get(0);\n" +
                                                " __result=${not}s1.${operator}(s2);\n" +
                                                " }\n" +
                                                " return __result;\n" +
                                                " };";
    /**
     * Serves both "indexOf" and "!indexOf". Containment is written as s1.indexOf(s2)>=0 and
     * negated through ${not}.
     */
    private static final String template_string_not_contain="  boolean stringOperandEval_${expi}(java.util.List operand1,java.util.List operand2){\n" +
            " boolean __result=false;\n" +
            " if(!operand1.isEmpty() && !operand2.isEmpty()){\n" +
            " String s1=(String)operand1.get(0);\n" +
            " String s2=(String)operand2.get(0);\n" +
            " __result=${not}(s1.indexOf(s2)>=0);\n" +
            " }\n" +
            " return __result;\n" +
            " };";

    /**
     * 用于单表达式的条件判断
     * 生成对应语句
     * @param operandType
     * @param operand1
     * @param operand2
     * @param operator
     * @return
     */
    public static String generateSimpleXPathCondition(String operandType,String operand1,String operand2,String operator){
		StringBuffer sb=new StringBuffer();
		String varName1="__operand1";
		String varName2="__operand2";
		// Fixed names are enough here because only one expression is emitted. For an Xpath operand
		// "/a/b" with "isEmpty", the output declares __operand1, defines singleOperandEval_exp1,
		// sets exp1_result, and ends with "return exp1_result;".
		String expi="exp1";
		String resultName="exp1_result";
		sb.append(getOneExpressionCode( operandType,  operand1,  operand2,  operator,  varName1,  varName2,  expi,  resultName));
		sb.append("\n return ").append(resultName).append(";\n");
		return sb.toString();
    }

    /**
     * 复杂表达式生成对应语句
     * @param lines
     * @return
     */
    public static String generateComplexXPathCondition(String[][] lines){
    	// Each row is read by index: 0 is the operand type, 2 the left operand, 3 the operator and
    	// 4 the right operand. Indexes 1, 5 and 6 hold text that is copied into the return
    	// expression around the row's result name.
    	StringBuffer sb=new StringBuffer();
        String[] resultName=new String[lines.length];
        StringBuffer expResult=new StringBuffer("\n return ");
        for(int i=0;i< lines.length;i++){
        	String[] line=lines[i];
        	// Rows with a blank left operand emit no code and no result name, but their text in
        	// indexes 1, 5 and 6 is still appended. Per-row names such as exp0 and __operand1_0
        	// keep the generated variables and functions of different rows from clashing.
        	if(line[2]!=null && ! line[2].trim().equals("")){//必须要有左操作数
        		resultName[i]="exp"+i+"_result";
            	sb.append(getOneExpressionCode(line[0], line[2], line[4], line[3], "__operand1_"+i, "__operand2_"+i, "exp"+i, resultName[i]));
        	}
        	// The appended text is copied as given, so the rows together must form a valid
        	// expression. For example, a row whose index 1 is "(", whose result is exp0_result,
        	// whose index 5 is ")" and whose index 6 is "&&" contributes "(exp0_result)&&".
        	if(line[1]!=null){
        		expResult.append(line[1]);
        	}
        	if(resultName[i]!=null){
        		expResult.append(resultName[i]);
        	}
        	if(line[5]!=null){
        		expResult.append(line[5]);
        	}
        	if(line[6]!=null){
        		expResult.append(line[6]);
        	}
        }
        expResult.append(";");
        sb.append(expResult.toString());
        return sb.toString();
    }

    /**
     * Emits the operand declarations, then the helper function, then a boolean assignment that
     * calls it. The declarations must come first because the call at the end refers to varName1
     * and varName2.
     */
    private static String getOneExpressionCode(String operandType,String operand1,String operand2,String operator,String varName1,String varName2,String expi,String resultName){
        StringBuffer sb=new StringBuffer();
        // The single-operand type declares only the left xpath. Every other type declares both
        // operands.
        if(OPERAND_TYPE_XPATH.equals(operandType)){
        	sb.append("\n xpath ").append(varName1).append("=").append(operand1).append(";\n");
        }else{
        	// For any other type, operandType must be non-null, because equals is called on it.
        	// "valueVsXpath" turns the left operand into a list of literals, and "xpathVsValue"
        	// does the same for the right operand. "xpathVsXpath" declares both as xpath.
        	if(!operandType.equals(OPERAND_TYPE_VALUE_XPATH)){
            	sb.append("\n xpath ").append(varName1).append("=").append(operand1).append(";\n");
            }else{
            	sb.append(toListStr(operand1,varName1));
            }
            if(!operandType.equals(OPERAND_TYPE_XPATH_VALUE)){
            	sb.append("\n xpath ").append(varName2).append("=").append(operand2).append(";\n");
            }else{
            	sb.append(toListStr(operand2,varName2));
            }
        }
        sb.append(getFunction(operator,expi));
        sb.append("\n boolean ").append(resultName).append("=").append(getFunctionName(operator,expi));
        sb.append("(").append(varName1);
        // Single-operand helpers take one list. If such an operator is used with a two-operand
        // type, the second variable is still declared but never passed.
        if(!OPERATOR_SINGLE.contains(operator)) {
        	sb.append(",").append(varName2);
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * Picks a template by operator group, then fills in its placeholders. An operator outside
     * every group throws before any substitution happens.
     */
    private static String getFunction(String operator,String expi){
        String template=null;
        String not="";
        if(OPERATOR_SINGLE.contains(operator)) {
        	template=template_single;
	    }else if(OPERATOR_NUMBER.contains(operator)) {
		    template=template_number;
	    }else if(OPERATOR_SET.contains(operator)) {
		    if(OPERATOR_NOT_CONTAIN_SET.equals(operator)){
				template=template_set_not_contain;
			}else{
				template=template_set;
			}
	   }else if(OPERATOR_STRING.contains(operator)) {
		   // Both containment operators share one template, because indexOf returns an int and has
		   // to be turned into a boolean comparison.
		   if(OPERATOR_CONTAIN_STRING.equals(operator)||OPERATOR_NOT_CONTAIN_STRING.equals(operator)){
		       template=template_string_not_contain;
		   }else{
			   template=template_string;
		   }
	   }else {
		   throw new RuntimeException("not supported operation:"+operator);
	   }
       // A leading "!" becomes the ${not} prefix and is removed from the method name. For example,
       // "!startsWith" becomes not="!" and operator="startsWith". Numeric operators are skipped
       // here, so "!=" stays intact.
       if(operator.startsWith("!") && ! OPERATOR_NUMBER.contains(operator)){
           not="!";
           operator=operator.substring(1);
       }
       if(operator!=null) {
    	   template = template.replaceAll("\\$\\{operator\\}", operator);
       }
       if(not!=null) {
    	   template = template.replaceAll("\\$\\{not\\}", not);
       }
       if(expi!=null) {
    	   template = template.replaceAll("\\$\\{expi\\}", expi);
       }
       return new StringBuffer("\n").append(template).append("\n").toString();
    }
    /**
     * The prefixes must match the function names in the templates for each group, or the emitted
     * call would name a function that does not exist.
     */
    private static String getFunctionName(String operator,String expi){
        StringBuffer sb=new StringBuffer();
        if(OPERATOR_SINGLE.contains(operator)) {
        	sb.append(" singleOperandEval_");
        }else if(OPERATOR_NUMBER.contains(operator)) {
        	sb.append(" numberOperandEval_");
        }else if(OPERATOR_SET.contains(operator)) {
        	sb.append(" setOperandEval_");
        }else if(OPERATOR_STRING.contains(operator)) {
        	sb.append(" stringOperandEval_");
        }else {
        	throw new RuntimeException("not supported operation:"+operator);
        }
        sb.append(expi);
        return sb.toString();
    }

    /**
     * Builds a java.util.List declaration plus one add call per comma-separated value, with each
     * value wrapped in double quotes.
     */
    private static String toListStr(String operand,String operandName){
    	String[] operands=operand.split(",");
    	StringBuffer sb=new StringBuffer();
    	sb.append("\n");
    	sb.append("java.util.List ").append(operandName).append("=new java.util.ArrayList();\n");
    	for(int i=0;i< operands.length;i++){
    		// Empty pieces from split are skipped. For example, "a,,b" adds only "a" and "b", and
    		// an empty operand gives an empty list.
    		if(operands[i]==null || operands[i].equals("")) {
    			continue;
    		}
    		sb.append(operandName).append(".add(").append("\"").append(operands[i]).append("\"").append(");");
    		sb.append("\n");
    	}
    	return sb.toString();
    }

    /**
     * Prints the generated code for every operator in the four groups, using fixed sample
     * operands. Single-operand operators use the Xpath type, and every other group uses
     * valueVsXpath.
     */
    public static void main(String args[]){
        System.out.println("------单操作数运算---------------------------");
        for(int i=0;i<OPERATOR_SINGLE.size();i++){
            String condition=TransitionUtil.generateSimpleXPathCondition(TransitionUtil.OPERAND_TYPE_XPATH,"/a/b",null,(String)OPERATOR_SINGLE.get(i));
            System.out.println(condition);
            System.out.println("        _______________________");
        }
        System.out.println("-------数字运算--------------------------");
        for(int i=0;i<OPERATOR_NUMBER.size();i++){
            String condition=TransitionUtil.generateSimpleXPathCondition(TransitionUtil.OPERAND_TYPE_VALUE_XPATH,"value1","/a/b/o2",(String)OPERATOR_NUMBER.get(i));
            System.out.println(condition);
            System.out.println("        _______________________");
        }
        System.out.println("------集合运算---------------------------");
        for(int i=0;i<OPERATOR_SET.size();i++){
            String condition=TransitionUtil.generateSimpleXPathCondition(TransitionUtil.OPERAND_TYPE_VALUE_XPATH,"value1","/a/b/o2",(String)OPERATOR_SET.get(i));
            System.out.println(condition);
            System.out.println("        _______________________");
        }
        System.out.println("-----字符串运算----------------------------");
        for(int i=0;i<OPERATOR_STRING.size();i++){
            String condition=TransitionUtil.generateSimpleXPathCondition(TransitionUtil.OPERAND_TYPE_VALUE_XPATH,"value1","/a/b/o2",(String)OPERATOR_STRING.get(i));
            System.out.println(condition);
            System.out.println("        _______________________");
        }

    }

}
