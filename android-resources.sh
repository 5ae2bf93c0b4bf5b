#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes
# in target/classes, and compiles the app's and their resources with aapt into
# target/resources.apk (read by Robolectric) and the androidx R sources. The app's own R is the
# committed src/main/java/eir/drpaterik/ru/R.java, so the generated one is dropped.
set -euo pipefail
cd "$(dirname "$0")"
gen=target/generated-sources/aapt
rm -rf "$gen"
mkdir -p target/classes "$gen"
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 takes ids only as items.
    find "$dir/res" -name '*.xml' -path '*/values*' \
      -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  "${res[@]}" -J "$gen" -F target/resources.apk
rm -rf "$gen/eir"
