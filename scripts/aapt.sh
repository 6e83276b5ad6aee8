#!/bin/bash
# Takes the AARs (Maven copies them to target/aars), unpacks them to target/aar for the class path and
# links src/main/res with the AARs' res/ using Debian's aapt:
# writes R.java for the app and for every library package, the resource apk and Robolectric's test_config.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
G=$T/generated-sources/r
[ "$T/aars/.copied" -nt pom.xml ] || { mvn -q -B dependency:copy@unpack-aars && touch "$T/aars/.copied"; }
rm -rf "$G" "$T/aarres"; mkdir -p "$G" "$T/aarres" "$T/test-classes/com/android/tools"
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -f "$d/classes.jar" ] || { mkdir -p "$d"; unzip -qo "$a" -x 'jni/*' -d "$d" 2>/dev/null || true; [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C /dev/null . 2>/dev/null || zip -q classes.jar AndroidManifest.xml); }
done
ARGS=(); PKGS=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aarres/$n"; rm -rf "$T/aarres/$n"/navigation*; grep -rl "@navigation/" "$T/aarres/$n" | xargs -r rm -f
    find "$T/aarres/$n" -path "*/layout*" -name "*.xml" -exec sed -i "s#\"@id/#\"@+id/#g" {} +
    find "$T/aarres/$n" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    ARGS+=(-S "$T/aarres/$n")
    PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx com.lanmevia.courier | paste -sd:)
aapt package -f -m -J "$G" -M src/main/AndroidManifest.xml -S src/main/res "${ARGS[@]}" --auto-add-overlay \
  --extra-packages "$EXTRA" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lanmevia.courier
P
