#!/usr/bin/env python3
"""Stand-in for the editor's update site, which no machine here reaches.

Builds the two files the updater reads into a folder that `python3 -m http.server` serves:
  version  the build ID, as text
  update   a zip of the files in stubs/update_site/files/

Usage: python3 stubs/update_site/build_site.py [OUT_DIR] [BUILD_ID]
(defaults: stubs/update_site/site and 354, one above the editor's build 353)
"""
import os
import sys
import zipfile

here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(here, "site")
build_id = sys.argv[2] if len(sys.argv) > 2 else "354"
files = os.path.join(here, "files")

os.makedirs(out, exist_ok=True)
with open(os.path.join(out, "version"), "w") as f:
    f.write(build_id + "\n")
with zipfile.ZipFile(os.path.join(out, "update"), "w", zipfile.ZIP_DEFLATED) as z:
    for folder, dirs, names in os.walk(files):
        rel = os.path.relpath(folder, files)
        if rel != ".":
            z.write(folder, rel + "/")
        for name in sorted(names):
            z.write(os.path.join(folder, name), os.path.normpath(os.path.join(rel, name)))
print("update site for build " + build_id + " in " + out)
