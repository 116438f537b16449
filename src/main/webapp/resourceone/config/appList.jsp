<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.net.URLEncoder,com.bralalio.resourceone.sdk.configuration.ApplicationConfig" %>
<%-- Applications of a subsystem: AppConfigListServlet (AppList, defaultsubconfig) or AppConfigAppListServlet (AppNameArray, subname, subtype, subdesc). --%>
<%
	String ctx = request.getContextPath();
	String sub = (String) request.getAttribute("defaultsubconfig");
	if (sub == null)
		sub = (String) request.getAttribute("subname");
	List apps = (List) request.getAttribute("AppList");
	List names = (List) request.getAttribute("AppNameArray");
	if (apps == null)
		apps = new ArrayList();
	if (names != null)
		for (Iterator i = names.iterator(); i.hasNext();) {
			ApplicationConfig app = new ApplicationConfig();
			app.setName((String) i.next());
			apps.add(app);
		}
%>
<html>
<head><title>Applications</title></head>
<body>
<h2>Applications of subsystem <%= sub %></h2>
<% if (request.getAttribute("subtype") != null) { %>
<p>Type: <%= request.getAttribute("subtype") %><br>Description: <%= request.getAttribute("subdesc") %></p>
<% } %>
<table border="1">
<tr><th>Name</th><th>Version</th><th>Description</th></tr>
<% for (Iterator i = apps.iterator(); i.hasNext();) {
	ApplicationConfig app = (ApplicationConfig) i.next(); %>
<tr>
<td><a href="<%= ctx %>/servlet/AppConfigParameterListServlet?subname=<%= URLEncoder.encode(sub, "UTF-8") %>&appname=<%= URLEncoder.encode(app.getName(), "UTF-8") %>"><%= app.getName() %></a></td>
<td><%= app.getVersion() == null ? "" : app.getVersion() %></td>
<td><%= app.getDescription() == null ? "" : app.getDescription() %></td>
</tr>
<% } %>
</table>
<h3>New application</h3>
<form method="post" action="<%= ctx %>/servlet/AppManageServlet">
<input type="hidden" name="type" value="add">
<input type="hidden" name="subsysname" value="<%= sub %>">
Name <input type="text" name="textfield"><br>
Config URL <input type="text" name="textfield2"><br>
Reference <input type="text" name="textfield3"><br>
Version <input type="text" name="textfield4"><br>
Description <input type="text" name="textfield5"><br>
<input type="submit" value="Add">
</form>
</body>
</html>
