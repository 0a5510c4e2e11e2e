#!/bin/bash
# Run by exec-maven-plugin in generate-sources.  $1 = target dir, $2 = final name,
# $3 = ':'-separated paths of every AAR dependency (all scopes, transitive).  For each AAR it
# unzips classes.jar (and libs/*.jar) into $1/classes, so they are on the class path, and adds
# its res/ to the aapt run and its package to --extra-packages; then aapt writes R.java for the
# app and each library package to $1/generated-sources/r, and the resource APK that Robolectric
# reads to $1/$2.ap_.
set -euo pipefail
out=$1 gen=$1/generated-sources/r
IFS=: read -r -a aars <<< "$3"
rm -rf "$out/aar" "$gen"
mkdir -p "$out/aar" "$out/classes" "$gen"
res=() pkgs=()
for aar in "${aars[@]}"; do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes"; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
IFS=:
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs[*]}" \
  -J "$gen" -F "$out/$2.ap_"
