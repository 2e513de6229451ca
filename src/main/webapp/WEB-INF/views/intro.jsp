<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width">
<title>mongoowl</title>
</head>
<body>
<h1>mongoowl</h1>
<p>version <span id="version">${version}</span> / licence key <span id="licensekey">${licensekey}</span></p>

<form id="node" method="post" action="run.do">
	host <input name="host" value="${host}">
	port <input name="port" value="${port}">
	user <input name="user">
	password <input name="password" type="password">
	<label><input type="checkbox" name="chkMobile" value="true"> mobile</label>
	<button type="submit">start</button>
	<span id="nodeResult"></span>
</form>

<form id="license">
	licence key <input name="licensekey">
	<button type="submit">register</button>
	<span id="licenseResult"></span>
</form>

<script>
function post(url, form, done) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', url);
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	xhr.onload = function () { done(xhr.responseText); };
	xhr.send(new URLSearchParams(new FormData(form)).toString());
}

var node = document.getElementById('node');
node.onsubmit = function (e) {
	e.preventDefault();
	post('getNodeStatus.do', node, function (text) {
		var res = JSON.parse(text);
		if (res.process) {
			node.submit();
		} else {
			document.getElementById('nodeResult').textContent = 'error ' + res.errMessageCode;
		}
	});
};

var license = document.getElementById('license');
license.onsubmit = function (e) {
	e.preventDefault();
	post('registLicensekey.do', license, function (text) {
		document.getElementById('licenseResult').textContent = text;
	});
};
</script>
</body>
</html>
