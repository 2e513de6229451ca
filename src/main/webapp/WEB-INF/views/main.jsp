<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width">
<title>mongoowl - ${host}:${port}</title>
<style>td, th { padding: 0 4px; text-align: right; }</style>
</head>
<body>
<h1>mongoowl</h1>
<p>${host}:${port} (${process}) / version ${version} / licence key ${licensekey}</p>
<p>memory <span id="mem"></span> / disk util <span id="iostat"></span> <span id="errmsg"></span></p>
<table>
	<thead><tr id="head"></tr></thead>
	<tbody id="rows"></tbody>
</table>

<script>
var names = ['insert', 'query', 'update', 'delete', 'getmore', 'command', 'flushes', 'mapped', 'visize', 'res',
	'faults', 'qr', 'qw', 'ar', 'aw', 'netIn', 'netOut', 'conn'];
var last = 0;

function cell(row, tag, text) {
	var td = document.createElement(tag);
	td.textContent = text;
	row.appendChild(td);
}

var head = document.getElementById('head');
['time'].concat(names, ['cpu %']).forEach(function (name) { cell(head, 'th', name); });

function poll() {
	var xhr = new XMLHttpRequest();
	xhr.open('GET', 'getData.do?from=' + last);
	xhr.onload = function () {
		var res = JSON.parse(xhr.responseText);
		last = res.last;
		var rows = document.getElementById('rows');
		res.stat.forEach(function (stat, i) {
			var row = document.createElement('tr');
			cell(row, 'td', new Date(stat.time).toLocaleTimeString());
			names.forEach(function (name) { cell(row, 'td', stat.ok == 0 ? '-' : stat[name]); });
			cell(row, 'td', res.top[i].cpu);
			rows.insertBefore(row, rows.firstChild);
		});
		if (res.mem.length > 0) {
			var mem = res.mem[res.mem.length - 1];
			document.getElementById('mem').textContent = mem.memAvailReal + ' kB free of ' + mem.memTotalReal + ' kB';
		}
		document.getElementById('iostat').textContent = res.iostat.map(function (disk) {
			return (disk.device || '') + ' ' + disk.util + '%';
		}).join(', ');
		document.getElementById('errmsg').textContent = res.ok == 0 ? 'no answer: ' + res.errmsg : '';
	};
	xhr.send();
}

poll();
setInterval(poll, 3000);
</script>
</body>
</html>
