#!/usr/bin/env python3
"""Writes the plainest resources that the code names and that src/main/res does not hold yet:
strings (text made from the name), colours, dimens, bools, integers, ids, plurals, anims and solid
placeholder drawables (small PNGs). It reads every R.<type>.<name> in the Java and every
@<type>/<name> in the res XML. Files it writes: values/gen_*.xml, anim/<name>.xml, drawable/<name>.png.
"""
import hashlib, math, os, re, struct, zlib, glob

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
RES = os.path.join(ROOT, "src/main/res")
JAVA = os.path.join(ROOT, "src/main/java")

refs = {}
def ref(t, n):
    refs.setdefault(t, set()).add(n)

fmt_strings = set()
for dp, _, fs in os.walk(JAVA):
    for f in fs:
        if not f.endswith(".java") or f.startswith("R$") or f in ("R.java", "R.2.java"):
            continue
        src = open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()
        for t, n in re.findall(r"\bR\s*\.\s*(string|color|dimen|bool|integer|id|anim|animator|drawable|plurals|raw)\s*\.\s*(\w+)", src):
            ref(t, n)
        for n in re.findall(r"String\.format\([^;]*?R\.string\.(\w+)\)\s*,", src):
            fmt_strings.add(n)

defined = {}
for path in glob.glob(os.path.join(RES, "values*", "*.xml")):
    if os.path.basename(path).startswith("gen_"):
        continue
    x = open(path, encoding="utf-8").read()
    for tag, n in re.findall(r"<(string|color|dimen|bool|integer|plurals|item|declare-styleable|attr|style)\b[^>]*\bname=\"([^\"]+)\"", x):
        m = re.search(r'<item\b[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(n), x) if tag == "item" else None
        defined.setdefault(m.group(1) if m else tag, set()).add(n)
for path in glob.glob(os.path.join(RES, "*", "*.xml")) + [os.path.join(RES, "..", "AndroidManifest.xml")]:
    x = open(path, encoding="utf-8", errors="replace").read()
    for t, n in re.findall(r"@(string|color|dimen|bool|integer|anim|drawable)/(\w+)", x):
        ref(t, n)
    for n in re.findall(r"@\+id/(\w+)", x):
        defined.setdefault("id", set()).add(n)
files = {}
for path in glob.glob(os.path.join(RES, "*", "*")):
    if os.path.basename(os.path.dirname(path)).startswith("values"):
        continue
    files.setdefault(os.path.basename(os.path.dirname(path)).split("-")[0], set()).add(os.path.splitext(os.path.basename(path))[0].split(".")[0])

def missing(t):
    have = defined.get(t, set()) | files.get(t, set())
    return sorted(refs.get(t, set()) - have)

def hue(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:6], 16)

NAMED = [("transparent", "#00000000"), ("white", "#FFFFFF"), ("black", "#000000"), ("red", "#D32F2F"),
         ("green", "#388E3C"), ("blue", "#1976D2"), ("yellow", "#FBC02D"), ("orange", "#F57C00"),
         ("gold", "#C9A227"), ("light_gray", "#CCCCCC"), ("light_grey", "#CCCCCC"), ("dark_gray", "#444444"),
         ("dark_grey", "#444444"), ("gray", "#888888"), ("grey", "#888888"), ("text", "#212121"),
         ("background", "#F5F5F5"), ("bg", "#F5F5F5")]
def color_of(name):
    for key, c in NAMED:
        if key in name:
            return c
    h = hue(name)  # a mid tone, dark enough under white text and light enough under black
    return "#%02X%02X%02X" % (64 + h % 128, 64 + (h >> 8) % 128, 64 + (h >> 16) % 128)

def dimen_of(name):
    m = re.search(r"(\d+)(dp|sp)?$", name)
    if m:
        return m.group(1) + ("sp" if "text" in name else "dp")
    if name.endswith("profile_image_dimen") or name == "follow_icon":  # avatars: the size of the 32 dp placeholder drawables they replace
        return "32dp"
    if "text" in name or "font" in name:
        return "14sp"
    if "height" in name or "size" in name:
        return "48dp"
    if "width" in name:
        return "120dp"
    return "8dp"

def text_of(name):
    words = name.replace("_", " ").strip()
    s = (words[:1].upper() + words[1:]).replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'")
    return s + (" %1$s" if name in fmt_strings else "")

def write(path, body):
    new = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + body + "</resources>\n"
    if os.path.exists(path) and open(path).read() == new:
        return
    tmp = path + ".%d.tmp" % os.getpid()
    open(tmp, "w").write(new)
    os.replace(tmp, path)

os.makedirs(os.path.join(RES, "values"), exist_ok=True)
V = os.path.join(RES, "values")
write(os.path.join(V, "gen_strings.xml"), "".join('    <string name="%s">%s</string>\n' % (n, text_of(n)) for n in missing("string")))
write(os.path.join(V, "gen_colors.xml"), "".join('    <color name="%s">%s</color>\n' % (n, color_of(n)) for n in missing("color")))
write(os.path.join(V, "gen_dimens.xml"), "".join('    <dimen name="%s">%s</dimen>\n' % (n, dimen_of(n)) for n in missing("dimen")))
write(os.path.join(V, "gen_bools.xml"), "".join('    <bool name="%s">false</bool>\n' % n for n in missing("bool")))
write(os.path.join(V, "gen_integers.xml"), "".join('    <integer name="%s">%d</integer>\n' % (n, 300 if "dur" in n else 1) for n in missing("integer")))
write(os.path.join(V, "gen_ids.xml"), "".join('    <item type="id" name="%s"/>\n' % n for n in missing("id")))
write(os.path.join(V, "gen_plurals.xml"), "".join(
    '    <plurals name="%s">\n        <item quantity="one">%s</item>\n        <item quantity="other">%s</item>\n    </plurals>\n'
    % (n, "%d " + text_of(n), "%d " + text_of(n)) for n in missing("plurals")))

def anim_of(name):
    d = '    android:duration="300"'
    if "slide" in name:
        axis, off = "Y", "100%p"
        for key, a, o in (("right", "X", "100%p"), ("left", "X", "-100%p"), ("top", "Y", "-100%p")):
            if key in name:
                axis, off = a, o
        frm, to = (off, "0") if "out" not in name.split("_") else ("0", off)
        return ('<translate xmlns:android="http://schemas.android.com/apk/res/android"\n%s\n'
                '    android:from%sDelta="%s" android:to%sDelta="%s" />\n' % (d, axis, frm, axis, to))
    if "rotat" in name or "spin" in name:
        return ('<rotate xmlns:android="http://schemas.android.com/apk/res/android"\n%s\n'
                '    android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%%" android:pivotY="50%%" />\n' % d)
    frm, to = ("1.0", "0.0") if "out" in name.split("_") else ("0.0", "1.0")
    return ('<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n%s\n'
            '    android:fromAlpha="%s" android:toAlpha="%s" />\n' % (d, frm, to))

for n in missing("anim"):
    os.makedirs(os.path.join(RES, "anim"), exist_ok=True)
    open(os.path.join(RES, "anim", n + ".xml"), "w").write('<?xml version="1.0" encoding="utf-8"?>\n' + anim_of(n))

def png(path, rgb, size=32, shape=0):
    """One solid circle (or square, diamond, triangle) in the name's colour on a clear square."""
    r0 = size / 2.0
    rows = b""
    for y in range(size):
        row = b"\0"
        for x in range(size):
            dx, dy = x + 0.5 - r0, y + 0.5 - r0
            inside = (dx * dx + dy * dy <= r0 * r0, max(abs(dx), abs(dy)) <= 0.8 * r0, abs(dx) + abs(dy) <= r0,
                      abs(dx) <= (dy + r0) / 2)[shape]
            row += bytes(rgb) + (b"\xff" if inside else b"\0")
        rows += row
    def chunk(t, data):
        return struct.pack(">I", len(data)) + t + data + struct.pack(">I", zlib.crc32(t + data) & 0xffffffff)
    out = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
    out += chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")
    open(path, "wb").write(out)

STATES = ("settings_flash_",)  # the states one button shows in turn (the old camera's flash, on its dark bar)

def icon_tone(name, family=None):
    """A light icon for the dark bar (NAME_white) or a dark one for the white bar (NAME_black): the k-th of the names
    with its suffix, sorted, turns the hue 76 degrees on, steps through three lightnesses (CIE L*) and four shapes,
    at the most chroma sRGB holds, so that no two that show together look alike. The states of a STATES family are
    light icons and step the same way among their own names."""
    suffix = name.rsplit("_", 1)[1]
    k = sorted(n for n in refs["drawable"] if (n.startswith(family) if family else n.endswith("_" + suffix))).index(name)
    L, h = ((64, 72, 80) if family or suffix == "white" else (25, 32, 39))[k % 3], math.radians(k * 76)
    for C in range(100, -1, -1):
        fy = (L + 16) / 116
        x, y, z = [w * (t ** 3 if t > 6 / 29 else 3 * (6 / 29) ** 2 * (t - 4 / 29))
                   for w, t in ((0.95047, fy + C * math.cos(h) / 500), (1, fy), (1.08883, fy - C * math.sin(h) / 200))]
        lin = (3.2406 * x - 1.5372 * y - 0.4986 * z, -0.9689 * x + 1.8758 * y + 0.0415 * z, 0.0557 * x - 0.2040 * y + 1.0570 * z)
        if min(lin) >= 0 and max(lin) <= 1:
            return [round(255 * (12.92 * c if c <= 0.0031308 else 1.055 * c ** (1 / 2.4) - 0.055)) for c in lin], k % 4

ANIMATED = ("processing", "refresh", "_animation", "loading", "spinner")  # cast to AnimationDrawable

def animation_list(name):
    frames = "".join(
        '    <item android:duration="150">\n        <shape android:shape="oval">\n'
        '            <solid android:color="%s" />\n            <size android:width="32dp" android:height="32dp" />\n'
        '        </shape>\n    </item>\n' % c for c in (color_of(name), color_of(name + "_frame")))
    return ('<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="http://schemas.android.com/apk/res/android"'
            ' android:oneshot="false">\n' + frames + '</animation-list>\n')

for n in missing("drawable"):
    os.makedirs(os.path.join(RES, "drawable"), exist_ok=True)
    if any(a in n for a in ANIMATED):
        open(os.path.join(RES, "drawable", n + ".xml"), "w").write(animation_list(n))
        continue
    c = color_of(n).lstrip("#")[-6:]
    family = [f for f in STATES if n.startswith(f)]
    rgb, shape = (icon_tone(n) if n.endswith(("_white", "_black")) else icon_tone(n, family[0]) if family
                  else ([int(c[i:i + 2], 16) for i in (0, 2, 4)], 0))
    png(os.path.join(RES, "drawable", n + ".png"), rgb, shape=shape)
