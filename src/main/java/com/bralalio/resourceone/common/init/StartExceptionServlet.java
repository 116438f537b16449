/*
 * Shows the exceptions collected during startup in InitExceptionStruct. With no flag parameter it
 * forwards to the list page; with flag=toJson it writes them as an object with totalCount and
 * rows. Any other flag value produces no response body.
 */
package com.bralalio.resourceone.common.init;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.util.ExceptionObj;
import com.bralalio.resourceone.util.InitExceptionStruct;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StartExceptionServlet
        extends HttpServlet {
    private static final long serialVersionUID = 3976296586001672916L;
    private static String module = "StartExceptionServlet";
    private static Log log = LogFactory.getFactory().getInstance(
                                                                StartExceptionServlet.class);

    protected void service(HttpServletRequest request,
            HttpServletResponse response) throws ServletException,
            IOException {

        String flag = request.getParameter("flag");
        log.debug("The flag is:" + flag, (new StringBuffer()).append(module)
                .append("->performTask()").toString());
        if (flag == null) {
            getServletContext()
            .getRequestDispatcher("/admin/startExceptionList.jsp")
            .forward(request, response);
        } else if (flag.equals("toJson")) {
            showStartException(request, response);
        }

    }

    /**
     * Uses single quotes, so the output is JavaScript-style rather than strict JSON; two stored
     * exceptions give {'totalCount':2,'rows':[a,b]}. Each call overwrites the stored objects' ids
     * with their 1-based list positions.
     */
    private void showStartException(HttpServletRequest request,
            HttpServletResponse response) throws IOException {

        StringBuffer sb = new StringBuffer();
        int totolCount = InitExceptionStruct.size();
        sb.append("{'").append("totalCount").append("':").append(totolCount)
        .append(",'").append("rows").append("':[");
        for (int i = 0; i < InitExceptionStruct.size(); i++) {
            ExceptionObj eObj = (ExceptionObj) InitExceptionStruct.get(i);
            eObj.setId(i + 1);
            sb.append(eObj.toJson());
            // Adds a separator after every element except the last, so an empty list yields
            // 'rows':[].
            if (i != (InitExceptionStruct.size() - 1)) {
                sb.append(",");
            }
        }
        sb.append("]}");
        PrintWriter out = response.getWriter();
        out.print(sb.toString());
    }
}
