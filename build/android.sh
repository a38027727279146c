#!/bin/sh
# Puts the Android libraries (aars) on the class path and makes R and the resource apk with aapt.
# Run by Maven at generate-sources, from the project's root.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r
RES="-S src/main/res"
PKGS="co.galledor.vsn:com.galledor.android.decidee:com.galledor.android.vsi:com.galledor.android.vsnative:com.galledor.android.vsrs:com.galledor.android.vsx:com.galledor.imaging.stack:com.galledor.logging"
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    RES="$RES -S $dir/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets $RES \
  --extra-packages "$PKGS" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.galledor.cam
PROPS
