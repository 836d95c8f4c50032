#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and builds the resource table with Debian's aapt.
# Called by Maven (antrun) with the build directory and framework-res.apk.
set -euo pipefail
target=$1; framework=$2
aar=$target/aar; gen=$target/generated-sources/aapt
mkdir -p "$aar" "$gen" "$target/classes" "$target/test-classes"
unpack() {  # $1: folder of AARs, $2: class output
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$f" -d "$d"
      # aapt v1 reads neither <id name=...> nor the API 31 attribute android:lStar.
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"/d' {} +
      fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

args=(); packages=()
for f in "$target"/aars/main/*.aar; do
  d=$aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${args[@]}" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
# The app's own R.java is hand-written (src/main/java); public.xml keeps its ids.
rm -f "$gen/com/alratec/picks/R.java"
