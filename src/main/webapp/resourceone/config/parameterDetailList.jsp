<%@ page contentType="text/html; charset=UTF-8" import="java.net.URLEncoder,com.bralalio.resourceone.sdk.configuration.Parameter" %>
<%-- One parameter of an application (AppConfigParamListServlet). --%>
<%
	String ctx = request.getContextPath();
	String sub = (String) request.getAttribute("subname1");
	String app = (String) request.getAttribute("appname1");
	Parameter p = (Parameter) request.getAttribute("paramObj");
%>
<html>
<head><title>Parameter</title></head>
<body>
<p><a href="<%= ctx %>/servlet/AppConfigParameterListServlet?subname=<%= URLEncoder.encode(sub, "UTF-8") %>&appname=<%= URLEncoder.encode(app, "UTF-8") %>">Application <%= app %></a></p>
<% if (p == null) { %>
<p>No such parameter.</p>
<% } else { %>
<h2>Parameter <%= p.getName() %></h2>
<form method="post" action="<%= ctx %>/servlet/AppParamManagerServlet">
<input type="hidden" name="eletype" value="modify">
<input type="hidden" name="subsystemname" value="<%= sub %>">
<input type="hidden" name="applicationname" value="<%= app %>">
<input type="hidden" name="elename" value="<%= p.getName() %>">
Value <input type="text" name="textfield2" value="<%= p.getValue() %>"><br>
Description <input type="text" name="textfield3" value="<%= p.getDescription() %>"><br>
<input type="submit" value="Modify">
</form>
<% } %>
</body>
</html>
