#!/usr/bin/env bash
# Android resource + AAR step for a Maven (no Gradle, no Android SDK) build.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# (copy-dependencies, includeTypes=aar, stripVersion, prependGroupId) has copied every AAR
# of the dependency tree to target/aar-files/<groupId>.<artifactId>.aar.
#
#   tools/android-res.sh <basedir> <builddir> <app-package> [extra:packages:for:R]
#
# It does:
#  0. unzips each AAR to target/aar/<groupId>.<artifactId>/ (when the .aar is newer).
#  1. classes.jar (and libs/*.jar) of every AAR -> target/classes, so javac, kotlinc and
#     surefire see them (Maven never puts an AAR's classes on a class path by itself; the
#     build's output directory is the one class-path entry a single-module build can add to).
#  2. rewrites 3 aapt2-only constructs in the AARs' res/ so that aapt v1 accepts them.
#  3. aapt v1 (Debian package 'aapt', Android 10) links src/main/res + every AAR's res/
#     against Debian's framework-res.apk (package 'android-framework-res'):
#       target/resources.ap_                  (binary resources + manifest, for Robolectric)
#       target/generated-sources/r/**/R.java  (app package + extra packages + every AAR package)
#       target/R.txt                          (text symbols of the merged table)
#  4. writes target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#     which tells Robolectric (binary resources mode) where the .ap_ and the manifest are.
set -euo pipefail

BASE=$(cd "$1" && pwd)
TARGET=$2
APP_PACKAGE=$3
EXTRA_PACKAGES=${4:-}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AAR_FILES=$TARGET/aar-files
AAR_DIR=$TARGET/aar
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
TEST_CONFIG_DIR=$TARGET/generated-test-resources/robolectric/com/android/tools
# AARs whose res/ must win over the others when two define the same resource (first wins);
# the rest follow in alphabetical order. The app's own res/ always wins.
AAR_PRIORITY=${AAR_PRIORITY:-com.google.android.material.material androidx.constraintlayout.constraintlayout androidx.appcompat.appcompat androidx.appcompat.appcompat-resources}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
[ -d "$AAR_FILES" ] || { echo "android-res.sh: $AAR_FILES missing (maven-dependency-plugin copy-dependencies did not run?)" >&2; exit 1; }

# ---- 0. unzip the AARs -------------------------------------------------------------------
mkdir -p "$AAR_DIR"
for f in "$AAR_FILES"/*.aar; do
  [ -f "$f" ] || continue
  d=$AAR_DIR/$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    touch "$d/.unpacked"
  fi
done

# ---- 0b. ARouter 1.5.2 names android.support.v4: jetify its classes.jar (tools/Jetify.java) ------
AR=$AAR_DIR/com.alibaba.arouter-api
if [ -f "$AR/classes.jar" ] && [ ! -f "$AR/.jetified" ]; then
  java -cp "$TARGET/jetifier-lib/*" "$BASE/tools/Jetify.java" "$AR/classes.jar" "$AR/classes-jetified.jar"
  mv -f "$AR/classes-jetified.jar" "$AR/classes.jar"
  touch "$AR/.jetified"
fi

# ---- 1. AAR classes -> target/classes -------------------------------------------------
mkdir -p "$CLASSES"
STAMP=$CLASSES/.aar-classes.stamp
# (jar xf keeps the zip entries' old dates, so freshness is judged by the .unpacked markers)
if [ ! -f "$STAMP" ] || [ -n "$(find "$AAR_DIR" -name .unpacked -newer "$STAMP" -print -quit)" ]; then
  for d in "$AAR_DIR"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$CLASSES" && jar xf "$j")
    done
  done
  rm -rf "$CLASSES/META-INF/MANIFEST.MF"
  touch "$STAMP"
fi

# ---- 2. make the AARs' res/ digestible for aapt v1 (idempotent, done in place) ---------
SAN_STAMP=$AAR_DIR/.sanitized.stamp
if [ ! -f "$SAN_STAMP" ] || [ -n "$(find "$AAR_DIR" -name .unpacked -newer "$SAN_STAMP" -print -quit)" ]; then
  # a) aapt2's <id name="x"/> shorthand        -> <item type="id" name="x"/>
  # b) <attr name="android:foo" format="..."/> inside a declare-styleable re-declares a framework
  #    attribute: aapt v1 says 'Attribute "android:foo" has already been defined'  -> drop format
  find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # c) forward references "@id/x" to an id declared later in the same file (aapt2 allows it)
  find "$AAR_DIR" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  touch "$SAN_STAMP"
fi

# ---- 3. aapt ---------------------------------------------------------------------------
RES_ARGS=(-S "$RES")
PKGS=()
add_aar() {
  local d=${1%/}
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    local p
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
  return 0
}
declare -A SEEN=()
for name in $AAR_PRIORITY; do
  if [ -d "$AAR_DIR/$name" ]; then add_aar "$AAR_DIR/$name"; SEEN[$name]=1; fi
done
for d in "$AAR_DIR"/*/; do
  name=$(basename "$d")
  [ -n "${SEEN[$name]:-}" ] || add_aar "$d"
done
IFS=: read -r -a EXTRA_ARR <<< "$EXTRA_PACKAGES"
ALL_PKGS=$(printf '%s\n' "${EXTRA_ARR[@]}" "${PKGS[@]}" | grep -v '^$' | grep -vx "$APP_PACKAGE" | awk '!s[$0]++' | paste -sd: -)

ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

# Re-run aapt only when an input is newer than the last output (keeps R.java timestamps stable,
# so the compiler plugins do not recompile everything on every build).
if [ ! -f "$APK" ] || [ ! -d "$GEN" ] \
   || [ -n "$(find "$MANIFEST" "$RES" ${ASSET_ARGS[1]:+"$ASSETS"} "$SAN_STAMP" "$0" -newer "$APK" -print -quit)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  echo "android-res.sh: aapt package (${#RES_ARGS[@]} res args, extra packages: $(echo "$ALL_PKGS" | tr ':' '\n' | wc -l))"
  "$AAPT" package -f -m \
    --auto-add-overlay \
    -M "$MANIFEST" \
    "${RES_ARGS[@]}" \
    "${ASSET_ARGS[@]}" \
    -I "$FRAMEWORK_RES" \
    -J "$GEN" \
    --extra-packages "$ALL_PKGS" \
    --output-text-symbols "$TARGET" \
    -F "$APK.tmp"
  mv -f "$APK.tmp" "$APK"
else
  echo "android-res.sh: resources up to date"
fi

# ---- 4. Robolectric build-system API --------------------------------------------------
mkdir -p "$TEST_CONFIG_DIR"
cat > "$TEST_CONFIG_DIR/test_config.properties.tmp" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
if ! cmp -s "$TEST_CONFIG_DIR/test_config.properties.tmp" "$TEST_CONFIG_DIR/test_config.properties" 2>/dev/null; then
  mv -f "$TEST_CONFIG_DIR/test_config.properties.tmp" "$TEST_CONFIG_DIR/test_config.properties"
else
  rm -f "$TEST_CONFIG_DIR/test_config.properties.tmp"
fi
