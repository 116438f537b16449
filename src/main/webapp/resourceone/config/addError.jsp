<%@ page contentType="text/html; charset=UTF-8" %>
<%-- AppManageServlet and AppParamManagerServlet send here when the name to add already exists. --%>
<html>
<head><title>Add failed</title></head>
<body>
<p>The name already exists; nothing was added.</p>
<p><a href="javascript:history.back()">Back</a> | <a href="<%= request.getContextPath() %>/servlet/AppConfigListServlet">Applications</a></p>
</body>
</html>
