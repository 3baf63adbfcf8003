#!/usr/bin/env bash
# Prepares the Android parts that Maven cannot: puts the classes of the AARs that the build resolved
# on the class path, merges the app's and the libraries' resources with Debian's aapt (R classes and
# the resource package that Robolectric loads), and copies the sources that are in the build.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
unpacked="$target/aar-unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes"

# Sources in the build: all of src/main/java.
rm -rf "$target/src-built"
mkdir -p "$target/src-built"
cp -r "$root/src/main/java/." "$target/src-built/"

unpack() { # aar, classes dir
  local aar="$1" out="$unpacked/$(basename "$1" .aar)"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    if [ -d "$out/res" ]; then
      # aapt 1 reads neither <id name="x"/> nor the attribute lStar, which its framework lacks.
      find "$out/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' \
        -e '/<attr name="android:lStar"\s*\/>/d'
    fi
    touch "$out/.done"
  fi
  if [ ! -f "$out/.unzipped-$(basename "$2")" ]; then
    # unzip exits 11 for a jar that holds nothing but META-INF.
    for j in "$out"/classes.jar "$out"/libs/*.jar; do
      [ ! -f "$j" ] || unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
    done
    touch "$out/.unzipped-$(basename "$2")"
  fi
}

resargs=(); packages=()
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  out="$unpacked/$(basename "$aar" .aar)"
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    resargs+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aar/all/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --min-sdk-version 24 --target-sdk-version 34 \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/app.ap_"
