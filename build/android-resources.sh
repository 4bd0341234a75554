#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the resources with Debian's aapt.
#   build/android-resources.sh <build dir> <framework-res.apk>   main AARs: classes, R.java, resources apk
#   build/android-resources.sh <build dir> test                  test-only AARs: classes into test-classes
set -euo pipefail
B=$1
unpack() { # <aar> <classes dir>: unzip the AAR once into $B/aars/<group>-<artifact>, then its jars into <classes dir>
  local aar=$1 dest=$2 rel key dir
  rel=${aar#*/repository/}; rel=$(dirname "$(dirname "$rel")")
  key=$(echo "$rel" | tr '/' '.'); key="${key%.*}-${key##*.}"
  dir=$B/aars/$key
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" || [ $? -eq 11 ]
    touch "$dir/.done"
  fi
  mkdir -p "$dest"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$dest" -x "META-INF/MANIFEST.MF" 2>/dev/null || [ $? -eq 11 ]; }
  done
  echo "$dir"
}

if [ "$2" = test ]; then
  main=$(tr ':' '\n' < "$B/aars-main.txt")
  for aar in $(tr ':' '\n' < "$B/aars-test.txt"); do
    echo "$main" | grep -qxF "$aar" || unpack "$aar" "$B/test-classes" > /dev/null
  done
  exit 0
fi

FRAMEWORK=$2
dirs=()
for aar in $(tr ':' '\n' < "$B/aars-main.txt"); do dirs+=("$(unpack "$aar" "$B/classes")"); done

# aapt1 reads aapt2-era library resources only after a few rewrites, made on a copy.
RES=$B/aar-res; rm -rf "$RES"; mkdir -p "$RES"
sargs=(); pkgs=()
for d in "${dirs[@]}"; do
  [ -d "$d/res" ] || continue
  key=$(basename "$d"); cp -r "$d/res" "$RES/$key"
  rm -rf "$RES/$key"/*-v3[0-9]* "$RES/$key"/*-v[4-9][0-9]*
  sargs+=(-S "$RES/$key")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$pkg" in androidx.cardview|androidx.lifecycle.ktx|androidx.lifecycle.viewmodel.ktx|androidx.savedstate.ktx) continue;; esac
  [ -s "$d/R.txt" ] && pkgs+=("$pkg")
done
python3 - "$RES" <<'EOF'
import os, re, sys
root = sys.argv[1]
used = {}
for dp, _, fs in os.walk(root):
    for f in fs:
        if not f.endswith('.xml'): continue
        p = os.path.join(dp, f); s = open(p, encoding='utf-8').read(); o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
        for m in re.findall(r'"@id/([A-Za-z0-9_]+)"', s): used[m] = dp
        if s != o: open(p, 'w', encoding='utf-8').write(s)
missing = sorted(used)
if missing:
    os.makedirs(os.path.join(root, '_ids', 'values'), exist_ok=True)
    open(os.path.join(root, '_ids', 'values', 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % m for m in missing) + '</resources>\n')
EOF
[ -d "$RES/_ids" ] && sargs+=(-S "$RES/_ids")

GEN=$B/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
pkgs+=(com.zenlavex)  # the bundled player reads R in its own package
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${sargs[@]}" -J "$GEN" -F "$B/resources.ap_" --extra-packages "$extra"
python3 build/swap-attr-type.py "$B/resources.ap_" "$GEN"
