#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied to target/aar, puts their
# classes.jar into target/classes (the class path), and makes R.java and the resource apk
# (target/app.ap_, which Robolectric reads) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
kaynaklar=() paketler=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && kaynaklar+=(-S "$d/res")
  [ -s "$d/R.txt" ] && paketler+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${kaynaklar[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${paketler[*]}")" -J target/generated-sources/r -F target/app.ap_
