#!/usr/bin/env python3
"""Pin the ids of the hand-written com/qualatra/indoor/R.java: writes RES_DIR/values/public.xml.

usage: gen-public.py R.java RES_DIR
Every pinned name still needs a real resource in RES_DIR (aapt: "Public symbol ... is not defined").
"""
import os, re, sys

def parse(path):
    entries, cur = [], None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)\s*;", line)
        if m and cur:
            entries.append((cur, m.group(1), int(m.group(2), 16)))
    return entries

def main():
    rjava, res = sys.argv[1], sys.argv[2]
    entries = parse(rjava)
    tids = {}
    for t, n, i in entries:
        tids.setdefault(t, set()).add((i >> 16) & 0xff)
    for t, s in tids.items():
        if len(s) != 1:
            sys.exit("type %s has several type ids: %s" % (t, s))
    ids = [i for _, _, i in entries]
    if len(ids) != len(set(ids)):
        sys.exit("an id is used twice")
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, n, i in sorted(entries, key=lambda e: e[2]):
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, i))
        f.write("</resources>\n")
    print("%d public entries, types: %s" % (len(entries), ", ".join("%s=0x%02x" % (t, s.pop()) for t, s in sorted(tids.items()))))

main()
