// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.servlet;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.DBConnectionLocatorException;
import com.bralalio.j2ee.util.SystemUtil;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base servlet: GET and POST run performTask with the session's user ("_j2ee_user") and the request
 * ("_j2ee_current_request") bound to the thread for the time of the call.
 */
public abstract class ServletBase extends HttpServlet {
    private static final Log log = LogFactory.getFactory().getInstance(ServletBase.class);

    protected abstract void performTask(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException;

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        process(req, resp);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        process(req, resp);
    }

    private void process(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        HttpSession session = req.getSession(false);
        SystemUtil.setCurThreadAttribute("_j2ee_user", session == null ? null : session.getAttribute("_j2ee_user"));
        SystemUtil.setCurThreadAttribute("_j2ee_current_request", req);
        try {
            performTask(req, resp);
        } finally {
            SystemUtil.removeCurThreadAttribute("_j2ee_user");
            SystemUtil.removeCurThreadAttribute("_j2ee_current_request");
        }
    }

    /** Forwards to a context-relative path such as a JSP. */
    protected void forward(HttpServletRequest req, HttpServletResponse resp, String path) throws ServletException, IOException {
        RequestDispatcher rd = getServletContext().getRequestDispatcher(path);
        if (rd == null)
            throw new ServletException("No resource at " + path);
        rd.forward(req, resp);
    }

    /** Logs the error and hands it to the container. */
    protected void handleError(Exception e) throws ServletException {
        log.error(String.valueOf(e), e, getClass().getName() + "->handleError()");
        if (e instanceof ServletException)
            throw (ServletException) e;
        throw new ServletException(e.getMessage(), e);
    }

    protected Connection getConnection(String jndiName) throws DBConnectionLocatorException {
        return DBConnectionLocator.getInstance().getConnection(jndiName);
    }

    /** Saves the uploaded file of the multipart field to a temporary file and returns its full path, or null. */
    protected String getUploadFileFullName(HttpServletRequest req, String fieldName) throws ServletException, IOException {
        if (!ServletFileUpload.isMultipartContent(req))
            return null;
        try {
            List items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(req);
            for (Iterator it = items.iterator(); it.hasNext();) {
                FileItem item = (FileItem) it.next();
                if (!item.isFormField() && fieldName.equals(item.getFieldName())) {
                    String name = new File(item.getName() == null ? "upload" : item.getName()).getName();
                    int dot = name.lastIndexOf('.');
                    File file = File.createTempFile("upload", dot >= 0 ? name.substring(dot) : null);
                    item.write(file);
                    return file.getAbsolutePath();
                }
            }
            return null;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new ServletException(e.getMessage(), e);
        }
    }
}
