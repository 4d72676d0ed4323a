#!/usr/bin/env bash
# Unpacks the aar dependencies, puts their classes where javac and surefire read them, runs aapt once
# to write R for the app, cecommon and every aar package plus the resource apk.
# Usage: resources.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK
set -euo pipefail
shopt -s nullglob
base=$1; target=$2; framework=$3
gen=$target/generated-sources/r
mkdir -p "$target/aars" "$target/aars-test" "$target/classes" "$target/test-classes" "$target/aapt" "$gen"

unpack() { # aar, folder, classes folder
  local name; name=$(basename "$1" .aar)
  [ -d "$2/$name" ] || unzip -qo "$1" -d "$2/$name"
  for jar in "$2/$name"/classes.jar "$2/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ]
  done
}
for aar in "$target"/aar-files/*.aar; do unpack "$aar" "$target/aars" "$target/classes"; done
for aar in "$target"/aar-files-test/*.aar; do
  [ -f "$target/aar-files/$(basename "$aar")" ] || unpack "$aar" "$target/aars-test" "$target/test-classes"
done

res=(-S "$base/src/main/res"); packages=apk.latinflirtchat.cecommon
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=":$pkg"
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" "${res[@]}" "${assets[@]}" -J "$gen" --extra-packages "$packages" \
  --output-text-symbols "$target/aapt" -F "$target/aapt/resources.ap_"

