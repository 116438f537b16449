<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The SSO key rone.key: generate (GenerateDESKeyServlet), export (ExportKeyServlet), import (ImportKeyServlet, file keyFile); their errors come in the session as "error". --%>
<%
	String ctx = request.getContextPath();
	String error = (String) session.getAttribute("error");
	session.removeAttribute("error");
%>
<html>
<head><title>SSO key</title></head>
<body>
<h2>SSO key</h2>
<% if (error != null) { %><p><font color="red"><%= error %></font></p><% } %>
<form method="post" action="<%= ctx %>/servlet/GenerateDESKeyServlet"><input type="submit" value="Generate"></form>
<p><a href="<%= ctx %>/servlet/ExportKeyServlet">Export</a></p>
<form method="post" action="<%= ctx %>/servlet/ImportKeyServlet" enctype="multipart/form-data">
Key file <input type="file" name="keyFile"> <input type="submit" value="Import">
</form>
</body>
</html>
