/*
 * Renders the error and info JSP tags outside a container and checks the HTML they write. render
 * builds one dynamic proxy that stands in for servlet, config, context, request and response at
 * once. It hands that proxy to the Jasper page-context factory, calls doEndTag, and returns what
 * the tag wrote to the proxy's writer.
 */
package com.bralalio.ro.de.common.tag;

import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

/**
 * The two JSP tags write their boxes into the page, shown or hidden by their text, which is
 * escaped, with the title from the engine's texts.
 */
public class MessageTagsTest {

    @Test
    public void errorBoxIsShownWithItsEscapedMessageAndInfoBoxHiddenWhenEmpty() throws Exception {
        ErrorMessageTag error = new ErrorMessageTag();
        // The '<' in the message must come out as &lt; in the box.
        error.setErrormessage("a<b");
        error.setIndex("1");
        // The context '/ro' is put in front of the image path checked below.
        error.setContext("/ro");
        String page = render(error);
        // A non-empty message gives display:block, and the index 1 becomes part of the div id.
        assertTrue(page, page.startsWith("<div id=\"__errorDisplay_1\" class = \"errorfield\"  style=\"display:block\">"));
        assertTrue(page, page.contains("title=\"Error\" class=\"messagetitle\">The data could not be handled</a>"));
        assertTrue(page, page.contains("/ro/application/pluginViewModule/deiAdmin/skin/default/rone/images/UI/error.gif"));
        assertTrue(page, page.contains(">a&lt;b</div>"));

        MessageInfoTag info = new MessageInfoTag();
        // The literal text "null" counts as empty: the box is written with display:none, and with
        // no index set the id ends in an underscore.
        info.setInfo("null");
        assertTrue(render(info).startsWith("<div id=\"__infoDisplay_\" class = \"ronemessage\" width='100%' style=\"display:none\">"));
    }

    /** The tag's output in a page of the JSP engine, written to a response double. */
    private static String render(TagSupport tag) throws Exception {
        StringWriter text = new StringWriter();
        final PrintWriter out = new PrintWriter(text);
        // One proxy implements all five servlet interfaces, so the same object can be passed as
        // servlet, request and response.
        Object servlet = Proxy.newProxyInstance(MessageTagsTest.class.getClassLoader(), new Class[] {Servlet.class,
                ServletConfig.class, ServletContext.class, ServletRequest.class, ServletResponse.class}, new InvocationHandler() {
                    public Object invoke(Object self, Method m, Object[] args) {
                        // Every getWriter call, through whichever interface, returns the shared
                        // PrintWriter over the StringWriter.
                        if (m.getName().equals("getWriter"))
                            return out;
                        // A method returning one of the proxied interfaces gets the proxy itself;
                        // Object is excluded because every object is an instance of it.
                        if (m.getReturnType() != Object.class && m.getReturnType().isInstance(self))
                            return self;
                        // Other primitive returns get their default value from a one-element array
                        // (0 or false); void and reference returns get null.
                        return m.getReturnType().isPrimitive() && m.getReturnType() != void.class
                                ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null;
                    }
                });
        // After the response come no error page URL, no session, an 8192-byte buffer and autoflush
        // on.
        tag.setPageContext(new JspFactoryImpl().getPageContext((Servlet) servlet, (ServletRequest) servlet,
                (ServletResponse) servlet, null, false, 8192, true));
        // Only doEndTag is called; the assertions show the box is written there.
        tag.doEndTag();
        // Flushing moves the PrintWriter's buffered text into the StringWriter before it is read.
        out.flush();
        return text.toString();
    }
}
