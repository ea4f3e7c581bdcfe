function greet() {
  document.getElementById("greeting").textContent = "Hello again";
}
