#!/usr/bin/env bash
# Run by the Maven build before compiling: puts the classes of the AARs that copy-dependencies left
# in target/aar on the class path, makes R for the app and each AAR with Debian's aapt, and writes
# the test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
res=(-S src/main/res)
packages=()
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
    dir=target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q "$aar" -d "$dir"
    case "$aar" in
        target/aar/main/*) classes=target/classes ;;
        *) classes=target/test-classes ;;
    esac
    mkdir -p "$classes"
    [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d "$classes"
    if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/triviadice.ap_ \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/target/triviadice.ap_
android_custom_package=com.ixlenex.triviadice
PROPERTIES
