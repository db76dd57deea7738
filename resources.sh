#!/usr/bin/env bash
# Run by the build (pom.xml) in target/, with the project's folder as its argument: unpacks the AARs
# that maven-dependency-plugin copied to aars/, puts their classes in classes/, and has aapt make R
# for the app and for each library with resources, and the resource apk that Robolectric loads.
set -e
base=$1
mkdir -p classes test-classes/com/android/tools generated-sources/r
S=; P=; sep=
for a in aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -q "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"; P=$P$sep$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"); sep=:
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S \
  --extra-packages "$P" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brivinor.lol\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
