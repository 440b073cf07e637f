#!/bin/sh
# Unpacks the library AARs (their classes into target/classes) and runs Debian's aapt to make R
# for the app and for each library package, and the resource package Robolectric reads.
set -e
packages=""
resdirs=""
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "target/aar/$name"
    mkdir -p "target/aar/$name" target/classes
    unzip -q -o "$aar" -d "target/aar/$name"
    if [ -f "target/aar/$name/classes.jar" ]; then
        unzip -q -o "target/aar/$name/classes.jar" -d target/classes
    fi
    if [ -d "target/aar/$name/res" ]; then
        resdirs="$resdirs -S target/aar/$name/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "target/aar/$name/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resdirs \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_ --extra-packages "$packages"
