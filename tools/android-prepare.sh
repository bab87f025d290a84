#!/usr/bin/env bash
# Android glue for a plain Maven build (called by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath)
#  2. copies their classes.jar (+ libs/*.jar) into target/classes (main AARs) and
#     target/test-classes (test-only AARs), so javac and surefire see them
#  3. runs Debian's aapt against /usr/share/android-framework-res/framework-res.apk:
#     R.java for the app and for every AAR package, and the resource apk Robolectric loads.
# usage: android-prepare.sh BUILD_DIR MANIFEST RES_DIR MIN_SDK TARGET_SDK [EXTRA_R_PACKAGES (colon-separated)]
set -euo pipefail
build=$1 manifest=$2 res=$3 minsdk=$4 targetsdk=$5 ownextra=${6:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

android=$build/android aardir=$build/android/aar gen=$build/generated-sources/r
classes=$build/classes testclasses=$build/test-classes
rm -rf "$aardir" "$gen"; mkdir -p "$aardir" "$gen" "$classes" "$testclasses"

# path lists from dependency:build-classpath (':'-separated, no newline)
list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(list "$android/aars.txt")
mapfile -t all_aars < <(list "$android/aars-test.txt")

resargs=(-S "$res") pkgs=()
[ -n "$ownextra" ] && IFS=: read -r -a pkgs <<< "$ownextra"
unpack() {  # $1 aar  $2 classes dir ; echo dir
  local aar=$1 dest=$aardir/$(basename "$1" .aar)
  mkdir -p "$dest"; unzip -q -o "$aar" -d "$dest"
  for j in "$dest"/classes.jar "$dest"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]  # 11: nothing excluded
  done
  echo "$dest"
}
for aar in "${main_aars[@]}"; do
  d=$(unpack "$aar" "$classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era AAR values that aapt 1 rejects: <id name="x"/> (-> <item type="id" .../>) and
    # <attr format="..." name="android:x"/> inside declare-styleable (format dropped)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id([[:space:]])#<item type="id"\1#g; s#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    resargs+=(-S "$d/res")
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
for aar in "${all_aars[@]}"; do
  case " ${main_aars[*]} " in *" $aar "*) continue;; esac
  unpack "$aar" "$testclasses" >/dev/null
done

# optional: tools/framework-ext/ declares post-API-29 framework attrs (android:lStar, ...) with their
# public ids; built as a second "android" package so newer AARs (core >= 1.7) link against it
fwext=()
ext=$(dirname "$0")/framework-ext
if [ -f "$ext/AndroidManifest.xml" ]; then
  aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$android/framework-ext.apk" >/dev/null
  fwext=(-I "$android/framework-ext.apk")
fi

extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
echo "[aapt] $(( ${#resargs[@]} / 2 )) res dirs, R packages: app + ${#pkgs[@]} libraries"
set -x
assets=()
[ -d "$(dirname "$manifest")/assets" ] && assets=(-A "$(dirname "$manifest")/assets")
aapt package -f -m --auto-add-overlay \
  --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" \
  -M "$manifest" "${resargs[@]}" "${assets[@]}" -I "$framework" "${fwext[@]}" \
  -J "$gen" -F "$android/resources.ap_" "${extra[@]}" \
  2>&1 | { grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' || true; }
set +x

# aapt writes a Manifest.java for the permissions the manifest declares; where the app's own source
# already holds that class (src/main/java/<package>/Manifest.java), the source's copy is the one kept
src=$(dirname "$manifest")/java
for m in $(cd "$gen" && find . -name Manifest.java); do
  [ -f "$src/$m" ] && rm -f "$gen/$m"
done
exit 0
