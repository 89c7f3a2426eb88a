#!/usr/bin/env bash
# Resource step that Maven runs before compiling: unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes into target/classes, and runs Debian's aapt over the manifest,
# src/main/res, each AAR's res and src/main/assets. It writes target/resources.ap_ and an R.java for
# each library package; the committed R.java stays the app's R.
set -eu
cd "$(dirname "$0")"
out=target/aar
gen=target/generated-sources/aapt
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" target/classes
res=() packages=()
for aar in target/aars/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # aapt 1 takes an id declared in values only as <item type="id">.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F target/resources.ap_ -J "$gen" --extra-packages "$extra"
rm -rf "$gen/com/daltelix"
