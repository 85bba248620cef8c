#!/bin/sh
# Puts each AAR's classes on the class path and makes R and the resource package with Debian's aapt.
set -e
T=$PWD/target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=""; pkgs=""
for a in "$T"/aars/*.aar; do
  d="${a%.aar}/"; [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
  [ -d "$d"res ] && res="$res -S ${d}res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "${pkgs#:}" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" \
  > "$T/test-classes/com/android/tools/test_config.properties"
