#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path (target/classes, test ones in target/test-classes), and has
# Debian's aapt make R and target/resources.ap_ from the app's and the AARs' resources.
# Robolectric finds both through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

unpack() { # $1 = folder of copied AARs, $2 = where their classes go
    for f in $(find "$1" -name '*.aar' 2>/dev/null | sort); do
        d=$t/aar/$(basename "$f" .aar)
        [ -d "$d" ] && continue # the test scope lists the main AARs again
        unzip -qo "$f" -d "$d"
        unzip -qo "$d/classes.jar" -d "$2"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
        # aapt v1 reads ids only as <item type="id" .../>
        [ -d "$d/res/values" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' "$d"/res/values/*.xml
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    done
}
res=() pkgs=""
unpack $t/aars $t/classes
unpack $t/aars-test $t/test-classes

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ "${assets[@]}" \
    -S src/main/res "${res[@]}" --extra-packages "${pkgs#:}:com.ralrevex.base"

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.ralrevex.kxqd
EOF
