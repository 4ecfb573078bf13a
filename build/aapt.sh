#!/bin/bash
# Android resource step for a Maven-only build (no Gradle, no SDK).
#  1. unpacks every AAR dependency (Maven's dependency plugin has no 'aar' unarchiver)
#     into target/aar/<groupId>.<artifactId>/
#  2. copies the AARs' classes.jar + libs/*.jar into target/classes (main AARs) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  3. runs Debian's aapt over src/main/res + every AAR's res/ (app first, then AARs in
#     Maven's resolution order), generating R.java for the app package and for every
#     AAR package (--extra-packages), plus the resource apk that Robolectric loads.
# Usage: aapt.sh <basedir> <build dir> <local repo>
# Inputs: <build dir>/aar-main.txt, aar-test.txt (dependency:build-classpath output).
set -euo pipefail
BASE="$1"; TARGET="$2"; REPO="$3"
AAR="$TARGET/aar"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
FW="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

unz() { # unz <zip> <dest dir>   (unzip if installed, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
list() { # list <file>: one path per line
  [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true
}
dirof() { # dirof <path in local repo> -> target/aar/<groupId>.<artifactId>
  local rel="${1#"$REPO"/}"
  local ga; ga="$(dirname "$(dirname "$rel")")"
  echo "$AAR/$(dirname "$ga" | tr / .).$(basename "$ga")"
}
unpack() { # unpack <aar> <classes dest>
  local d; d="$(dirof "$1")"
  if [ ! -f "$d/.stamp" ] || [ "$1" -nt "$d/.stamp" ]; then
    rm -rf "$d"; unz "$1" "$d"; touch "$d/.stamp"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$2"; fi
  done
  rm -rf "$2/META-INF"   # AARs' proguard/version files; our own resources are copied later
  return 0
}

mapfile -t MAIN < <(list "$TARGET/aar-main.txt")
mapfile -t TEST < <(list "$TARGET/aar-test.txt")

resargs=(-S "$BASE/src/main/res")
pkgs=()
for a in "${MAIN[@]}"; do
  unpack "$a" "$TARGET/classes"
  d="$(dirof "$a")"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  p="$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')"
  # like Gradle: an AAR gets an R class only if its R.txt lists resources
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then pkgs+=("$p"); fi
done
for a in "${TEST[@]}"; do
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$a" && continue
  unpack "$a" "$TARGET/test-classes"
done
extra="$(printf '%s\n' "${pkgs[@]}" | awk '!seen[$0]++' | paste -sd: -)"

assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

rm -rf "$GEN" && mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${resargs[@]}" \
  "${assets[@]}" \
  -I "$FW" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"
