#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) with the target folder and every AAR the build uses.
# Unpacks each AAR, puts its classes into target/classes, then links the app's res with the AARs'
# res in one run of Debian's aapt: R for com.ks.mmffl and each AAR package, and target/mmffl.ap_,
# which Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
shift
aars=$target/aar
gen=$target/generated-sources/r
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$target/classes"
res=(-S src/main/res)
packages=()
for aar in "$@"; do
    dir=$aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 does not know the <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$gen" \
    -F "$target/mmffl.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
