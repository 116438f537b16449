/*
 * Renders an error box as HTML when a JSP tag ends. The outer div is visible only when the error
 * message has real text, and it holds a title line with an icon and a link whose onClick calls
 * showAdd__ with the detail div's id. Below the title sit a hidden div with the HTML-escaped
 * message and a hidden load-error div. Every element id gets the index attribute appended, so
 * several boxes on one page can be told apart. Title and load-error texts are looked up through
 * I18N, using keys whose defaults the getters supply.
 */
package com.bralalio.ro.de.common.tag;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.i18n.I18N;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ErrorMessageTag extends TagSupport implements Serializable{

	private static final long serialVersionUID = -1122910642362353243L;
	private static String module = ErrorMessageTag.class.getName();
	private String errormessage = null;
	private String messagetitleKey = null;
	/**
	 * Icon path, appended to the context attribute to form the img src.
	 */
	private static String PIC = "/application/pluginViewModule/deiAdmin/skin/default/rone/images/UI/error.gif";
    private String context;
    private String index;
    private String loadErrorKey;
    public int doEndTag()
		throws JspException
		{
    	Debug.debug("in ErrorMessageTag tag:errormessage="+ errormessage+"\n messagetitleKey="+getMessagetitleKey()+"\ncontext="+context+"\n index="+index+"\n loadErrorKey="+loadErrorKey,module);
        String errorMsg = getErrormessage();
        JspWriter writer = pageContext.getOut();
        try {
        	// Each id ends with the index: with index "2" the outer div is __errorDisplay_2, and
        	// with no index every id ends at the underscore.
        	String mainId="__errorDisplay_"+getIndex();
        	String titleId="__messagetitle_"+getIndex();
        	String detailId="__errormessagedetail_"+getIndex();
        	String loadId="__pageLoadError_"+getIndex();
        	// Shown only if the trimmed message is neither empty nor the literal text "null";
        	// errorMsg is never null here because the getter turns null into "".
        	if ((errorMsg != null) && (!errorMsg.trim().equals("")) && (!errorMsg.trim().equals("null")))
	        {
	          writer.write("<div id=\"");
	          writer.write(mainId);
	          writer.write("\" class = \"errorfield\"  style=\"display:block\">");
	        }
	        else
	        {
	          writer.write("<div id=\"");
	          writer.write(mainId);
	          writer.write("\" class = \"errorfield\"  style=\"display:none\">");
	        }
        	writer.write("<div id=\"");
            writer.write(titleId);
            writer.write("\">");
            writer.write("<table border=\"0\" cellpadding=\"0\" cellpadding=\"0\">");
            writer.write("<tr>");
            writer.write("<td width=\"30\">");
            writer.write("<img src=\" ");
            writer.write(getContext());
            writer.write (PIC);
            writer.write(" \" ");
            writer.write(" width=\"16\" height=\"16\">");
            writer.write("</td><td>");
            // The link passes the detail div's id to the page script showAdd__, which the page
            // must define.
            writer.write("<a href=\"#\" onClick=\"showAdd__('");
            writer.write(detailId); //messagedetail
            writer.write("')\" ");
            writer.write("title=\"");
            writer.write(I18N.getMessage("message.error.tooltip"));
            writer.write("\"");
            writer.write(" class=\"messagetitle\">");
            String title=I18N.getMessage(getMessagetitleKey());
            // A null lookup result is replaced by "---" so the link always has visible text.
            if(title==null)
            	title="---";
            writer.write(title);
            writer.write("</a></td></tr></table> </div>");
            writer.write("<div id=\"");
            writer.write(detailId); //messagedetail
            writer.write("\"  class=\"messagedetail\" style=\"display:none\">");
            // Escaping makes characters such as < display as text instead of being parsed as
            // markup; the getter already guaranteed the non-null string escapeHtml needs.
            writer.write(escapeHtml(errorMsg));
            writer.write("</div>");
            writer.write("<div id=\"");
            writer.write(loadId);
            writer.write("\" style=\"display:none\" class=\"messagedetail\">");
            String loaderr=I18N.getMessage(getLoadErrorKey());
            // A null lookup for the load-error text becomes "...".
            if(loaderr==null)
            	loaderr="...";
            writer.write(loaderr);
            writer.write("</div>");
            writer.write("</div>");//errorfield
            writer.flush();
            // EVAL_PAGE lets the container go on evaluating the rest of the JSP page after this
            // tag.
            return EVAL_PAGE ;
        }catch (IOException e) {
        	// Write failures reach the container as JspException, keeping the IOException as
        	// cause.
        	throw new JspException(e);
		}
      }
	/**
	 * Escapes the five HTML-significant characters; for example a<b becomes a&lt;b. A null
	 * argument throws NullPointerException.
	 */
	private static String escapeHtml(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	public String getMessagetitleKey() {
		// A null key falls back to message.datafail, and the default is stored in the field so
		// later calls return it as well.
		if(messagetitleKey==null)
			this.messagetitleKey = "message.datafail";
		return messagetitleKey;
	}
	public void setMessagetitleKey(String messagetitleKey) {
		this.messagetitleKey = messagetitleKey;
	}
	
	public String getErrormessage() {
		// Null becomes "" so doEndTag and escapeHtml never receive null.
		if(errormessage==null)
			errormessage="";
		return errormessage;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public String getContext() {
		if(context==null)
	    	 context="";
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getIndex() {
		if(index==null)
	    	 index="";
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getLoadErrorKey() {
		// A null key falls back to message.errordetail and is stored like the title default.
		if(loadErrorKey==null)
			this.loadErrorKey = "message.errordetail";
		return loadErrorKey;
	}

	public void setLoadErrorKey(String loadErrorKey) {
		this.loadErrorKey = loadErrorKey;
	}

}
