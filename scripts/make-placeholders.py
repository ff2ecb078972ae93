#!/usr/bin/env python3
# Makes the placeholder drawables of src/main/res/drawable: one small PNG per name, each a single
# solid shape in a colour that tells its state apart (standard library only: zlib + struct).
# Run once from the repository root: python3 scripts/make-placeholders.py
import os
import struct
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "drawable")

MAIN = (0xF4, 0x51, 0x1E)
GREY = (0xBD, 0xBD, 0xBD)
LIGHT = (0xE0, 0xE0, 0xE0)
WHITE = (0xFF, 0xFF, 0xFF)

# name: (width, height, shape, colour)
IMAGES = {
    "back": (24, 24, "left", WHITE),            # title bar back arrow (white on the main colour)
    "fxb": (24, 24, "circle", WHITE),           # share icon on the title bar
    "bgsdc": (48, 48, "square", LIGHT),         # image placeholder / error
    "huibt": (48, 48, "square", GREY),          # disabled sign-up button
    "ic_jt08": (24, 24, "circle", MAIN),        # drawer: wallet
    "ic_jt09": (24, 24, "circle", (0xFF, 0xC1, 0x07)),  # drawer: collection
    "ic_jt10": (24, 24, "circle", (0x2F, 0x80, 0xED)),  # drawer: activities
    "ic_jt11": (24, 24, "circle", (0x43, 0xA0, 0x47)),  # drawer: performance
    "ic_jt12": (24, 24, "circle", (0x8E, 0x24, 0xAA)),  # drawer: QR code
    "ic_jt13": (24, 24, "circle", (0x00, 0x89, 0x7B)),  # drawer: recommend friends
    "ic_jt14": (24, 24, "circle", (0x75, 0x75, 0x75)),  # drawer: settings
    "ic_jt17": (24, 24, "circle", MAIN),        # pay method selected: filled circle
    "ic_jt18": (24, 24, "ring", GREY),          # pay method not selected: grey ring
    "ic_jt21": (24, 24, "circle", GREY),        # not liked
    "ic_jt22": (24, 24, "circle", (0xE5, 0x39, 0x35)),  # liked: red
    "ic_jt23": (24, 24, "square", GREY),        # not collected
    "ic_jt24": (24, 24, "square", (0xFF, 0xC1, 0x07)),  # collected: gold
    "ic_jt30": (48, 48, "circle", (0xCC, 0xCC, 0xCC)),  # avatar placeholder
    "loginbt": (48, 48, "square", MAIN),        # button enabled
    "loginhbt": (48, 48, "square", GREY),       # button disabled
    "yzmbt": (48, 48, "square", MAIN),          # code button idle
    "yzmhbt": (48, 48, "square", GREY),         # code button counting down
    "logo_round": (48, 48, "circle", MAIN),     # app logo (share thumb)
    "tm": (360, 640, "square", (0x26, 0x32, 0x38)),  # welcome ad placeholder
    "wl": (360, 640, "square", (0xFF, 0x8A, 0x65)),  # welcome banner placeholder
}


def inside(shape, x, y, w, h):
    cx, cy = (w - 1) / 2.0, (h - 1) / 2.0
    r = min(w, h) / 2.0
    d2 = (x - cx) ** 2 + (y - cy) ** 2
    if shape == "square":
        return True
    if shape == "circle":
        return d2 <= r * r
    if shape == "ring":
        return (r - 3) ** 2 <= d2 <= r * r
    if shape == "left":  # triangle pointing left
        half = abs(y - cy)
        return x >= w * 0.25 and half <= (x - w * 0.25) * 0.8 and x <= w * 0.75
    raise ValueError(shape)


def png(w, h, shape, rgb):
    rows = bytearray()
    for y in range(h):
        rows.append(0)  # filter: none
        for x in range(w):
            a = 255 if inside(shape, x, y, w, h) else 0
            rows.extend((rgb[0], rgb[1], rgb[2], a))

    def chunk(kind, data):
        body = kind + data
        return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xFFFFFFFF)

    ihdr = struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0)  # 8-bit RGBA
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", ihdr)
            + chunk(b"IDAT", zlib.compress(bytes(rows), 9)) + chunk(b"IEND", b""))


def main():
    os.makedirs(OUT, exist_ok=True)
    for name, (w, h, shape, rgb) in sorted(IMAGES.items()):
        with open(os.path.join(OUT, name + ".png"), "wb") as f:
            f.write(png(w, h, shape, rgb))
    print("%d placeholders written to %s" % (len(IMAGES), os.path.normpath(OUT)))


if __name__ == "__main__":
    main()
