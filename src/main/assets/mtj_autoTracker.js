(function () {
  if (window.autoTracker) return;
  function onClick(e) {
    var path = [];
    for (var n = e.target; n && n.nodeType === 1; n = n.parentNode) {
      var i = 0;
      for (var s = n.previousElementSibling; s; s = s.previousElementSibling) {
        if (s.tagName === n.tagName) i++;
      }
      path.unshift({p: n.tagName.toLowerCase(), i: String(i)});
    }
    var text = (e.target.innerText || e.target.value || '').substring(0, 64);
    window.WebViewInterface.onClick(JSON.stringify(
        {url: location.href, title: document.title, text: text, path: path}));
  }
  document.addEventListener('click', onClick, true);
  window.autoTracker = {
    close: function () { document.removeEventListener('click', onClick, true); }
  };
})();
