#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, cwd = ${basedir}.
# $1 = app package (R + test_config), $2 = other packages that import their own R (colon separated),
# $3 = the build folder (${project.build.directory}).
# Input: $3/aar-main/*.aar, $3/aar-test/*.aar (maven-dependency-plugin copy-dependencies, initialize).
set -euo pipefail
PKG=$1; EXTRA=$2; T=${3:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian: android-framework-res (API 29)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
shopt -s nullglob

# 0. Unzip the AARs to $T/aar/{main,test}/<group.artifact-version>/, then delete the copies so the
#    next build's copy-dependencies starts from an empty folder.
rm -rf "$T/aar"; mkdir -p "$T/aar/main" "$T/aar/test"
for s in main test; do
  for a in "$T/aar-$s"/*.aar; do d="$T/aar/$s/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; done
  rm -rf "$T/aar-$s"
done

# 1. AAR classes: main AARs -> classes (compile + test class path), test AARs -> test-classes
for j in "$T"/aar/main/*/classes.jar "$T"/aar/main/*/libs/*.jar; do unzip -qo "$j" -d "$T/classes" -x "META-INF/*" || [ $? -le 1 ]; done
for j in "$T"/aar/test/*/classes.jar "$T"/aar/test/*/libs/*.jar; do unzip -qo "$j" -d "$T/test-classes" -x "META-INF/*" || [ $? -le 1 ]; done

# 2. Library res dirs (extra -S, lower priority than the app's own) and library R packages
S=(); PKGS=$EXTRA
for d in "$T"/aar/main/*; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # folders for APIs newer than framework-res (API 29) name attributes aapt does not know
  rm -rf "$d"/res/*-v3[0-9]*
  # aapt2-isms that aapt1 rejects
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=":$p"
done

# 3. One aapt run: R.java with final ids for $PKG and every extra package, plus the resource apk (with the assets)
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --custom-package "$PKG" --extra-packages "$PKGS" \
  -F "$T/resources.ap_"

# 4. Robolectric 4.18.1 reads this from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
