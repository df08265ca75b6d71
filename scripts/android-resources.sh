#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries that
# maven-dependency-plugin copied to target/aar (classes onto the class path,
# res/ into aapt), then runs Debian's aapt to make R.java for the app and for
# each library package, and the binary resource APK that Robolectric reads.
set -euo pipefail
base=${1:-.}
cd "$base"
fw=/usr/share/android-framework-res/framework-res.apk
out=target/aar/exploded
gen=target/generated-sources/r
mkdir -p "$out" "$gen" target/classes target/test-classes
res_args=(-S src/main/res)
pkgs=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest=target/classes
    case "$aar" in target/aar-test/*) dest=target/test-classes ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    touch "$dir"
  fi
  case "$aar" in target/aar-test/*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  "${res_args[@]}" "${assets[@]}" -J "$gen" --extra-packages "$extra" \
  -F target/resources.ap_
# The first commit holds its own com.beltadex.Manifest (the permission names).
rm -f "$gen/com/beltadex/Manifest.java"
