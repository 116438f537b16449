<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.net.URLEncoder,com.bralalio.ro.framework.application.client.model.ClientConfigVO" %>
<%-- The SSO client applications of RO_CLIENT_CONFIG (ClientConfigServlet: vlist, statusCode); changes go to ClientOperateServlet. --%>
<%
	String ctx = request.getContextPath();
	Collection clients = (Collection) request.getAttribute("vlist");
	String statusCode = (String) request.getAttribute("statusCode");
	String op = ctx + "/servlet/ClientOperateServlet?manageflag=";
%>
<html>
<head><title>SSO client applications</title></head>
<body>
<h2>SSO client applications</h2>
<% if (statusCode != null && !"-1".equals(statusCode)) { %>
<p>Connection test: status <%= statusCode %></p>
<% } %>
<table border="1">
<tr><th>Id</th><th>Name</th><th>Host</th><th>Port</th><th>Context</th><th>Description</th><th></th></tr>
<% for (Iterator i = clients.iterator(); i.hasNext();) {
	ClientConfigVO c = (ClientConfigVO) i.next(); %>
<tr><td><%= c.getClientid() %></td><td><%= c.getClientname() %></td><td><%= c.getClienthost() %></td>
<td><%= c.getClientport() %></td><td><%= c.getClientcontext() %></td><td><%= c.getClientdesc() == null ? "" : c.getClientdesc() %></td>
<td><a href="<%= op %>delete&vid=<%= c.getClientid() %>">Delete</a>
<a href="<%= op %>test&vhost=<%= URLEncoder.encode(c.getClienthost(), "UTF-8") %>&vport=<%= c.getClientport() %>&vcontext=<%= URLEncoder.encode(c.getClientcontext(), "UTF-8") %>">Test</a></td></tr>
<% } %>
</table>
<h3>Add, or modify the client of the id</h3>
<form method="post" action="<%= ctx %>/servlet/ClientOperateServlet">
<select name="manageflag"><option value="add">Add</option><option value="modify">Modify</option></select>
Id <input type="text" name="vid"><br>
Name <input type="text" name="vname"><br>
Host <input type="text" name="vhost"><br>
Port <input type="text" name="vport"><br>
Context <input type="text" name="vcontext"><br>
Description <input type="text" name="vdesc"><br>
<input type="submit" value="Save">
</form>
</body>
</html>
