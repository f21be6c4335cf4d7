#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources).
# Maven copies every AAR into target/aar but puts none on a class path, so this script:
#  1. unpacks each AAR and puts its classes.jar on the class path by unpacking it into
#     target/classes (androidx.test's monitor, a test library, into target/test-classes);
#  2. applies the three rewrites Debian's aapt (v1) needs on the AARs' res/;
#  3. compiles src/main/res with every AAR's res/ into R.java for the app and each library
#     package (target/generated-sources/r) and into target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "missing $FW: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes $T/generated-sources/r src/main/assets

for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-unpacked/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    find "$d" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g'
    find "$d" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
  fi
  out=$T/classes
  case "$n" in monitor-*|espresso-*) out=$T/test-classes ;; esac
  if [ -f "$d/classes.jar" ] && [ ! -f "$out/.aar-$n" ]; then
    unzip -qo "$d/classes.jar" -d "$out"
    touch "$out/.aar-$n"
  fi
done

S=""; P=""
for d in $T/aar-unpacked/*/; do
  [ -n "$(find "${d}res" -type f 2>/dev/null | head -1)" ] || continue
  S="$S -S ${d}res"
  P="$P:$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res $S -A src/main/assets --extra-packages "${P#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
