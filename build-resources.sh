#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to target/aar,
# puts their classes into target/classes, makes R and target/app.ap_ with Debian's aapt, and writes
# the test_config.properties that Robolectric reads to find the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
cd target
rm -rf aarx && mkdir -p aarx classes generated-sources/r test-classes/com/android/tools
res=() packages=()
for aar in aar/*/*.aar; do
    dir=aarx/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "$top/target/$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd classes && jar xf "$top/target/$jar"); fi
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects the shorthand <id name="x"/> in res/values.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/app.ap_
android_custom_package=com.valdelio.carplay
EOF
