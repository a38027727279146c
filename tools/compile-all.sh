#!/bin/sh
# Compiles the whole tree (the app packages too, which the pom leaves out until they compile)
# and prints the error count. Each run works in a fresh folder under /tmp, so runs may overlap.
# Usage: tools/compile-all.sh [path-prefix ...]   (also counts the errors under each prefix)
set -e
cd "$(dirname "$0")/.."
ROOT=$(pwd)
[ -f target/classpath.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
[ -d target/aar ] || mvn -q generate-sources >/dev/null 2>&1 || true
[ -f tools/gen-res.py ] && python3 tools/gen-res.py
OUT=$(mktemp -d /tmp/whole.XXXXXX)
RES="-S src/main/res"
PKGS="co.galledor.vsn:com.galledor.android.decidee:com.galledor.android.vsi:com.galledor.android.vsnative:com.galledor.android.vsrs:com.galledor.android.vsx:com.galledor.imaging.stack:com.galledor.logging"
for dir in target/aar/*; do
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    RES="$RES -S $dir/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p $OUT/r $OUT/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets $RES --extra-packages "$PKGS" \
  -I /usr/share/android-framework-res/framework-res.apk -J $OUT/r > $OUT/aapt.txt 2>&1 || { cat $OUT/aapt.txt; echo "aapt failed (see above)"; }
find src/main/java stubs/libs $OUT/r -name '*.java' ! -name 'R$*.java' ! -name 'R.2.java' \
  ! -path '*/android/support/v4/media/session/w.java' ! -path 'src/main/java/*/R.java' ! -path 'src/main/java/com/galledor/cam/Manifest.java' > $OUT/sources.txt
javac -J-Xmx3g -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d $OUT/classes \
  -cp "target/classes:$(cat target/classpath.txt)" @$OUT/sources.txt > $OUT/errors.txt 2>&1 || true
rm -rf $OUT/classes
echo "errors: $(grep -c ': error:' $OUT/errors.txt || true)   (all of them: $OUT/errors.txt)"
for p in "$@"; do echo "$p: $(grep ': error:' $OUT/errors.txt | grep -c "^$p" || true)"; done
