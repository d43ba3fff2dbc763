#!/usr/bin/env bash
# Compiles the app's resources with the AARs' ones (Debian's aapt2), writes R.java for the app's
# package and every package that the code or the AARs take R from, and packs the resource apk
# that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
shopt -s nullglob
root=$(pwd)
out=$1
aars=$2
framework=/usr/share/android-framework-res/framework-res.apk
flat=$out/res-flat
mkdir -p "$flat" "$out/generated-sources/r" "$out/classes/com/android/tools"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

packages=()
libs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
  if [ -d "$dir/res" ]; then
    zip=$flat/$name.zip
    if [ ! -f "$zip" ] || [ -n "$(find "$dir/res" -newer "$zip" -print -quit)" ]; then
      aapt2 compile --dir "$dir/res" -o "$zip"
    fi
    libs+=("$zip")
  fi
done

# the R packages that each part's code imports, one a line, in build/parts/PART.rpkgs
packages+=($(cat /dev/null build/parts/*.rpkgs | sed 's/#.*//'))
# resource ids that the code writes as numbers keep their values: build/parts/PART.ids
cat /dev/null build/parts/*.ids | sed 's/#.*//;/^\s*$/d' > "$out/stable-ids.txt"

rm -f "$flat/app.zip"
aapt2 compile --dir src/main/res -o "$flat/app.zip"
rm -rf "$out/generated-sources/r"/*
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml \
  -o "$out/resources.apk" --java "$out/generated-sources/r" \
  --extra-packages "$extra" --auto-add-overlay --no-version-vectors \
  --stable-ids "$out/stable-ids.txt" \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  "${libs[@]}" -R "$flat/app.zip"

package=$(manifest_package src/main/AndroidManifest.xml)
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_merged_assets=$root/src/main/assets
android_custom_package=$package
PROPS
