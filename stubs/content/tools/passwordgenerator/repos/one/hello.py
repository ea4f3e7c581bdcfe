print("One file")
