#!/usr/bin/env bash
# Generates R (app and library packages) and the resources apk that Robolectric loads, and puts the
# classes of each unpacked AAR on the class path. Called by Maven with the build directory.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/empty-sourcepath" \
  "$target/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$target"/aars/*.aar "$target"/aars-test/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
for dir in "$target"/aars/*/; do
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for dir in "$target"/aars-test/*/; do
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
[ -d "$base/src/main/assets" ] && res+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.pribevan.shangyu
PROPS
