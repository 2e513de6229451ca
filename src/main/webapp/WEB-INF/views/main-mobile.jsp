<%-- small screens: main's markup fits them --%>
<%@ include file="main.jsp" %>
