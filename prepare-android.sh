#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# AAR (direct, transitive and test-scope) to target/aar/*.aar.
set -euo pipefail
cd "$(dirname "$0")"
T=target
res=() pkgs=()
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  # code: classes.jar (and libs/*.jar) into target/classes, seen by javac and Robolectric
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  # resources: each AAR's res/ is an aapt overlay, and each AAR package gets an R class
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/app.ap_
# Robolectric's build-system API: binary resources from the aapt-built package
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.garmemex.guesscinema
PROPS
