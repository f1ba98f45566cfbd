keycode 24 = Cyrillic_shorti Cyrillic_SHORTI
keycode 25 = Cyrillic_tse Cyrillic_TSE
