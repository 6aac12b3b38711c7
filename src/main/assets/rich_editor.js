// The editor's calls, under the RE namespace that the note screen's buttons run.
var RE = {};
RE.editor = document.getElementById('editor');
RE.exec = function(command) { RE.editor.focus(); document.execCommand(command, false, null); };
RE.setBold = function() { RE.exec('bold'); };
RE.setItalic = function() { RE.exec('italic'); };
RE.setUnderline = function() { RE.exec('underline'); };
RE.setStrikeThrough = function() { RE.exec('strikeThrough'); };
