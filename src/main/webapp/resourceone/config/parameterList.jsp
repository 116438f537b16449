<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.net.URLEncoder,com.bralalio.resourceone.sdk.configuration.Parameter" %>
<%-- An application and its parameters (AppConfigParameterListServlet). --%>
<%
	String ctx = request.getContextPath();
	String sub = (String) request.getAttribute("subname");
	String app = (String) request.getAttribute("appname");
	List params = (List) request.getAttribute("paramList");
	if (params == null)
		params = new ArrayList();
%>
<html>
<head><title>Application <%= app %></title></head>
<body>
<p><a href="<%= ctx %>/servlet/AppConfigAppListServlet?subname=<%= URLEncoder.encode(sub, "UTF-8") %>">Applications of <%= sub %></a></p>
<h2>Application <%= app %></h2>
<form method="post" action="<%= ctx %>/servlet/AppManageServlet">
<input type="hidden" name="type" value="modify">
<input type="hidden" name="subsysname" value="<%= sub %>">
<input type="hidden" name="textfield" value="<%= app %>">
Config URL <input type="text" name="textfield2" value="<%= request.getAttribute("appConfigURL") %>"><br>
Reference <input type="text" name="textfield3" value="<%= request.getAttribute("reference") %>"><br>
Version <input type="text" name="textfield4" value="<%= request.getAttribute("version") %>"><br>
Description <input type="text" name="textfield5" value="<%= request.getAttribute("desc") %>"><br>
<input type="submit" value="Modify">
</form>
<h3>Parameters</h3>
<table border="1">
<tr><th>Name</th><th>Value</th><th>Description</th></tr>
<% for (Iterator i = params.iterator(); i.hasNext();) {
	Parameter p = (Parameter) i.next(); %>
<tr>
<td><a href="<%= ctx %>/servlet/AppConfigParamListServlet?subname=<%= URLEncoder.encode(sub, "UTF-8") %>&appname=<%= URLEncoder.encode(app, "UTF-8") %>&paramname=<%= URLEncoder.encode(p.getName(), "UTF-8") %>"><%= p.getName() %></a></td>
<td><%= p.getValue() %></td>
<td><%= p.getDescription() %></td>
</tr>
<% } %>
</table>
<h3>New parameter</h3>
<form method="post" action="<%= ctx %>/servlet/AppParamManagerServlet">
<input type="hidden" name="eletype" value="add">
<input type="hidden" name="subsystemname" value="<%= sub %>">
<input type="hidden" name="applicationname" value="<%= app %>">
Name <input type="text" name="textfield"><br>
Value <input type="text" name="textfield2"><br>
Description <input type="text" name="textfield3"><br>
<input type="submit" value="Add">
</form>
</body>
</html>
