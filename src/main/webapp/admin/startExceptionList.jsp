<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.bralalio.resourceone.util.ExceptionObj,com.bralalio.resourceone.util.InitExceptionStruct" %>
<%!
    private static String html(String s) {
        if (s == null)
            return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
%>
<html>
<head><title>Start exceptions</title></head>
<body>
<h3>Start exceptions: <%= InitExceptionStruct.size() %></h3>
<table border="1" cellspacing="0" cellpadding="4">
  <tr><th>#</th><th>Exception</th><th>Message</th><th>Stack trace</th></tr>
<%
    for (int i = 0; i < InitExceptionStruct.size(); i++) {
        ExceptionObj e = (ExceptionObj) InitExceptionStruct.get(i);
%>
  <tr>
    <td><%= i + 1 %></td>
    <td><%= html(e.getExceptionName()) %></td>
    <td><%= html(e.getExceptionMessage()) %></td>
    <td><pre><%= html(e.getStackTrace()) %></pre></td>
  </tr>
<%
    }
%>
</table>
</body>
</html>
