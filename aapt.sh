#!/bin/bash
# Unpacks the AARs that Maven copied to $1/aar (default target/aar), puts their classes on the
# class path ($1/classes), compiles src/main/res with their resources into $1/resources.ap_ and
# generates the R classes. Robolectric finds them through test_config.properties.
set -e
cd "$(dirname "$0")"
out=${1:-$PWD/target}
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes"
res=(); pkgs=()
for aar in "$out"/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    [ -d "$d/res" ] && find "$d/res" -name "*.xml" -exec sed -i "s/<id name=/<item type=\"id\" name=/" {} +
    touch "$d/.done"
  fi
  [ -f "$d/classes.jar" ] && [ ! -f "$out/classes/.aar-$(basename "$d")" ] && (cd "$out/classes" && jar xf "$d/classes.jar" && touch ".aar-$(basename "$d")")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.lorlevex.news\n' "$out/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
