"""Moves the app's attr type from 0x7f01 to 0x7f04 after aapt1 has linked.

The first commit's androidx/cardview/R.java holds attr ids 0x7f04xxxx, but aapt1 insists that
attr is the package's first type (0x7f01). res/values/public.xml therefore pins those attrs at
0x7f01xxxx, and this script swaps type ids 1 and 4 in the resources apk (resources.arsc and every
compiled XML) and in the generated R.java files, so that the linked table matches the given ids.
usage: swap-attr-type.py <resources apk> <generated R dir>
"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04


def swap_id(v):
    if v >> 24 == 0x7F and (v >> 16) & 0xFF in (A, B):
        return (v & 0xFF00FFFF) | ((B if (v >> 16) & 0xFF == A else A) << 16)
    return v


def fix_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def fix_table(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            fix_package(buf, pos, hsize, size)
        pos += size


def fix_package(buf, base, hsize, size):
    type_strings = struct.unpack_from('<I', buf, base + 8 + 4 + 256)[0]
    sp = base + type_strings
    count, _, _, _, _ = struct.unpack_from('<IIIII', buf, sp + 8)
    if count >= B:  # the type names follow the ids: swap the offsets of names 1 and 4
        o = sp + struct.unpack_from('<H', buf, sp + 2)[0]
        a, b = struct.unpack_from('<I', buf, o + 4 * (A - 1))[0], struct.unpack_from('<I', buf, o + 4 * (B - 1))[0]
        struct.pack_into('<I', buf, o + 4 * (A - 1), b)
        struct.pack_into('<I', buf, o + 4 * (B - 1), a)
    pos = base + hsize
    while pos < base + size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202) and buf[pos + 8] in (A, B):
            buf[pos + 8] = B if buf[pos + 8] == A else A
        if ctype == 0x0201:
            n, start = struct.unpack_from('<II', buf, pos + 12)
            for i in range(n):
                eo = struct.unpack_from('<I', buf, pos + chs + 4 * i)[0]
                if eo == 0xFFFFFFFF:
                    continue
                e = pos + start + eo
                esize, flags = struct.unpack_from('<HH', buf, e)
                if flags & 1:
                    parent, cnt = struct.unpack_from('<II', buf, e + 8)
                    struct.pack_into('<I', buf, e + 8, swap_id(parent))
                    m = e + esize
                    for _ in range(cnt):
                        struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0]))
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esize)
        pos += csize


def fix_xml(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for o in range(pos + hsize, pos + size, 4):
                struct.pack_into('<I', buf, o, swap_id(struct.unpack_from('<I', buf, o)[0]))
        elif ctype == 0x0102:
            ext = pos + hsize
            start, asize, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                fix_value(buf, ext + start + i * asize + 12)
        elif ctype == 0x0104:
            fix_value(buf, pos + hsize + 4)
        pos += size


def main(apk, gen):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    pat = re.compile(r'0x7f0([14])([0-9a-f]{4})')
    for dp, _, fs in os.walk(gen):
        for f in fs:
            if f == 'R.java':
                p = os.path.join(dp, f)
                s = pat.sub(lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), open(p).read())
                open(p, 'w').write(s)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
