#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, links the app's res with the unpacked AARs' res (R.java for the app and each AAR package,
# target/resources.ap_ for Robolectric) and unpacks the AARs' classes.jar into target/classes,
# which javac and the tests have on their class path.
set -e
cd "$(dirname "$0")/.."
t=target
res=()
pkgs=()
for a in $t/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    if [ -d "$d/res" ]; then
        # Debian's aapt knows <item type="id"> but not the <id> shorthand.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r $t/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
for j in $t/aar/*/classes.jar; do
    unzip -qo "$j" -d $t/classes
done
