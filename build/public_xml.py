#!/usr/bin/env python3
"""Writes RES/values/public.xml from R.java, so that aapt v1 gives every resource the id that R names.

Usage: public_xml.py R.java RES
Only the R entries whose resource exists under RES are pinned; every R.id entry is declared as an id item.
"""
import os, re, sys
import xml.etree.ElementTree as ET

r_java, res = sys.argv[1], sys.argv[2]
entries = []  # (type, name, id)
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
    if m and kind != 'styleable':
        entries.append((kind, m.group(1), int(m.group(2), 0)))

present = {}  # type -> {R name: resource name}
VALUE_TAGS = {'string': 'string', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr', 'drawable': 'drawable'}
for folder in os.listdir(res):
    path = os.path.join(res, folder)
    base = folder.split('-')[0]
    for f in os.listdir(path):
        if base == 'values':
            if f == 'public.xml':
                continue
            for el in ET.parse(os.path.join(path, f)).getroot():
                t = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
                if t and el.get('name'):
                    present.setdefault(t, {})[el.get('name').replace('.', '_')] = el.get('name')
                if el.tag == 'declare-styleable':
                    for a in el.findall('attr'):
                        present.setdefault('attr', {})[a.get('name')] = a.get('name')
        else:
            name = f.split('.')[0]
            present.setdefault(base, {})[name] = name

out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- generated at build time from R.java by build/public_xml.py -->', '<resources>']
for t, n, v in entries:
    if t == 'id':
        out.append('  <item type="id" name="%s"/>' % n)
        out.append('  <public type="id" name="%s" id="0x%08x"/>' % (n, v))
    elif n in present.get(t, {}):
        out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, present[t][n], v))
out.append('</resources>')
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as fh:
    fh.write('\n'.join(out) + '\n')
