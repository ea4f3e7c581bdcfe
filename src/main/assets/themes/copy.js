// Adds a Copy button to each code block of the page.
document.querySelectorAll('pre').forEach(function (pre) {
  var button = document.createElement('button');
  button.textContent = 'Copy';
  button.style.cssText = 'position:absolute;top:4px;right:4px';
  button.onclick = function () { navigator.clipboard.writeText(pre.innerText.replace(/Copy$/, '')); };
  pre.appendChild(button);
});
