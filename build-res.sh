#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Arguments: <project basedir> <build directory>
#  1. unpacks every AAR that maven-dependency-plugin copied to <build>/aar/ (initialize phase),
#     extracts its classes.jar (and libs/*.jar) into <build>/classes so javac and surefire see them,
#     and collects its res/ folder and manifest package;
#  2. runs Debian's aapt once: R.java for the app package (+ --extra-packages for every AAR whose R.txt
#     is not empty) into <build>/generated-sources/r, and the resource APK <build>/app-resources.ap_
#     that Robolectric loads (src/test/config/com/android/tools/test_config.properties).
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

GEN=$OUT/generated-sources/r
X=$OUT/aar-exploded
rm -rf "$GEN" "$X"
mkdir -p "$GEN" "$X" "$OUT/classes"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
shopt -s nullglob
for aar in "$OUT"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [[ " ${PKGS[*]} " != *" $pkg "* ]]; then PKGS+=("$pkg"); fi
done

rm -f "$OUT/classes/META-INF/MANIFEST.MF"

EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
fi

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" "${EXTRA[@]}" \
  -F "$OUT/app-resources.ap_"
