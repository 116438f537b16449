/*
 * Renders a success notice as HTML when a JSP tag ends. An outer div wraps a detail div with an
 * icon and the HTML-escaped info text, and the outer div is visible only when the text is
 * non-blank and not the literal "null". Ids get the index attribute appended so separate notices
 * on one page can be addressed by script.
 */
package com.bralalio.ro.de.common.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageInfoTag extends TagSupport {
	private static String module = MessageInfoTag.class.getName();
	private static String PIC = "/application/pluginViewModule/deiAdmin/skin/default/rone/images/UI/success.gif";
    private String context;
    private String index;
    private String info;
    public int doEndTag()
		throws JspException
	{
        JspWriter writer = pageContext.getOut();
        String mainId="__infoDisplay_"+getIndex();
    	String detailId="__infodetail_"+getIndex();
    	// Writing the getter's result back to the field turns a null attribute into "", so the
    	// null test below never succeeds and escapeHtml always gets a string.
    	info=getInfo();
        try {
          // A blank text or the word "null" only hides the outer div with display:none; the markup
          // is still written, so script can fill and show it later.
          if ((info == null) || (info.trim().equals("")) || (info.trim().equals("null")))
          {
            writer.write("<div id=\"");
            writer.write(mainId);
            writer.write("\" class = \"ronemessage\" width='100%' style=\"display:none\">");
          }
          else
          {
            writer.write("<div id=\"");
            writer.write(mainId);
            writer.write("\" class = \"ronemessage\" width='100%' style=\"display:block\">");
          }

          writer.write("<div id=\"");
          writer.write(detailId); //messagedetail
          writer.write("\" class='messageinfo' width='100%'>");
          writer.write("<img src=\" ");
          writer.write(getContext());
          writer.write (PIC);
          writer.write(" \" ");
          writer.write(" width=\"16\" height=\"16\">");
          // Markup characters in the info text, e.g. <, are escaped so they show as text.
          writer.write(escapeHtml(info));
          writer.write("</div>");
          writer.write("</div>");
          writer.flush();

          // EVAL_PAGE lets the rest of the page continue after the tag.
          return EVAL_PAGE ;
        }catch (IOException e) {
        	throw new JspException(e);
		}
	}
	/**
	 * Same escaping as in ErrorMessageTag; for example it turns " into &quot;.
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

	public String getInfo() {
		// Null becomes "" so callers never see null.
		if(info==null)
			info="";
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
