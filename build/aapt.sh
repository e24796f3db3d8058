#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path (target/classes for main, target/test-classes for test-only ones), and runs Debian's
# aapt over the app's resources, the stubs' and each AAR's, making R for every package and the resource
# apk that Robolectric loads.
set -euo pipefail
target=$1
apk=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
x=$target/aar-x

unpack() { # $1 aar, $2 classes folder
    local name dir
    name=$(basename "$1" .aar)
    dir=$x/$name
    if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        touch "$dir/.done"
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=com.afollestad.materialcab
for aar in "$target"/aar/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$x/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" --extra-packages "$packages" -J "$target/generated-sources/r" -F "$apk"
