from util import twice

print(twice(21))
