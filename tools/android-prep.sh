#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) in the project directory, after
# maven-dependency-plugin has copied every AAR to target/aar/<scope>/*.aar.
#  - each AAR's classes.jar -> target/classes (compile/runtime AARs) or target/test-classes;
#  - aapt 1 links app + library res/ and the assets into target/resources.ap_ and writes
#    R.java for the app and, with --extra-packages, for every library package;
#  - Robolectric finds that apk through com/android/tools/test_config.properties.
set -eu
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

RES=() PKGS=()
for aar in $T/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=$T/aar/unpacked/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -q "$aar" -d "$d"
  if [ "$scope" = test ]; then classes=$T/test-classes; else classes=$T/classes; fi
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$classes" || [ $? = 1 ]   # 1 = warnings only
  [ "$scope" != test ] && [ -d "$d/res" ] || continue
  # aapt2-only shorthand <id name="x"/> (lifecycle, savedstate) -> <item type="id" name="x"/>
  grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g'
  RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

# binary resources mode: Robolectric reads manifest, resources and assets from this apk
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
