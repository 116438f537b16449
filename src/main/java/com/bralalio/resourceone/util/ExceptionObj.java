package com.bralalio.resourceone.util;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.vo.ValueObject;

/**
 * Record of one initialization failure, stored in InitExceptionStruct and rendered as HTML or a
 * JSON-like string.
 */
public class ExceptionObj extends ValueObject {
    private static final long serialVersionUID = -6803815581592056870L;

    private int id;
	private String exceptionName;
	private String exceptionMessage;
	private String stackTrace;
	private String advice;
	
	public ExceptionObj(){
		
	}
	
	/**
	 * The exception e must be non-null. Its message may be null, and getExceptionMessage then
	 * returns "".
	 */
	public ExceptionObj(String exceptionName, Exception e){
		this.exceptionName=exceptionName;
		this.exceptionMessage=e.getMessage();
		this.stackTrace=InitExceptionStruct.getStackTrace(e);
	}
	
	public ExceptionObj(Exception e){
		// When no name is given, the message doubles as the name and may be null.
		this.exceptionName=e.getMessage();
		this.exceptionMessage=e.getMessage();
		this.stackTrace=InitExceptionStruct.getStackTrace(e);
	}
	
	public String getAdvice() {
		return advice==null?"":advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	public String getExceptionMessage() {
		return exceptionMessage==null?"":exceptionMessage;
	}
	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
	public String getExceptionName() {
		return exceptionName;
	}
	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}
	/**
	 * This getter rewrites the field each time it is called: tabs become two &nbsp;, and each \n
	 * becomes <br> (a \r\n pair keeps its \r).
	 */
	public String getStackTrace() {
		if(stackTrace!=null){
			stackTrace=stackTrace.trim();
			if(stackTrace.indexOf("\t")!=-1){
				stackTrace=StringUtil.replace(stackTrace,"\t","&nbsp;&nbsp;");
			}
			if(stackTrace.indexOf("\n")!=-1||stackTrace.indexOf("\r")!=-1||stackTrace.indexOf("\r\n")!=-1){
				stackTrace=StringUtil.replace(stackTrace,"\n","<br>");		
			}
		}
		return stackTrace;
	}
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	
	/**
	 * The output uses single quotes and escapes backslashes, single quotes and line breaks, so it
	 * is a JavaScript object literal, not strict JSON. The id is quoted as a string, and the stack
	 * trace is taken without HTML conversion.
	 */
	public String toJson(){
		StringBuffer json=new StringBuffer();
		json.append("{");
		json.append("'id':'").append(id).append("',");
		json.append("'exceptionName':'").append(escapeJs(exceptionName)).append("',");
		json.append("'exceptionMessage':'").append(escapeJs(getExceptionMessage())).append("',");
		json.append("'stackTrace':'").append(escapeJs(stackTrace)).append("',");
		json.append("'advice':'").append(escapeJs(getAdvice())).append("'");
		json.append("}");
		return json.toString();
	}

	private static String escapeJs(String text){
		if(text==null){
			return text;
		}
		StringBuffer out=new StringBuffer(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
			switch(c){
				case '\\': out.append("\\\\"); break;
				case '\'': out.append("\\'"); break;
				case '\r': out.append("\\r"); break;
				case '\n': out.append("\\n"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
}
