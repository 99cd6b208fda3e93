#!/usr/bin/env bash
# usage: android.sh <basedir> <build dir>; run by exec-maven-plugin in generate-sources:
# unpacks the AARs' classes onto the class paths, and has Debian's aapt make R and the resource apk.
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/aapt; APK=$OUT/aapt/resources.ap_
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
unpack() { # <dir with *.aar> <class dir>: unzip each AAR, then its classes.jar + libs/*.jar into the class dir
  local dir=$1 dest=$2 aar name jar
  mkdir -p "$dest"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); rm -rf "${dir:?}/$name"
    unzip -q -o "$aar" -d "$dir/$name"
    for jar in "$dir/$name/classes.jar" "$dir/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ] # 11: no META-INF to exclude
    done
  done
}
unpack "$OUT/aar/main" "$OUT/classes"
unpack "$OUT/aar/test" "$OUT/test-classes"   # androidx.test:monitor etc. (Robolectric needs them)
res=(-S "$BASE/src/main/res"); pkgs=(org.mj.zippo)
for d in "$OUT"/aar/main/*/; do d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$GEN" -F "$APK"
