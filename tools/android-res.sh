#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# wrote the AAR lists target/aar-main.txt and target/aar-test.txt (path-separated, in Maven's
# resolution order: dependents before their dependencies).
#
#  1. unpacks every AAR into target/aar/<file name>/
#  2. puts each main AAR's classes.jar (and libs/*.jar) into target/classes,
#     each test AAR's into target/test-classes: that is how their classes reach javac, kotlinc
#     and surefire, since Maven puts no AAR on a class path
#  3. runs aapt once over the app's res/ and every AAR's res/ (app first, so it wins), making
#     target/generated-sources/aapt/**/R.java (the app's R and, with the same ids, one R per
#     library package that uses resources) and target/resources.ap_ (binary resources + manifest)
#  4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric
#
# Env (set by the pom): JAVA_HOME BASEDIR BUILD_DIR AAPT FRAMEWORK_RES APP_PACKAGE OWN_PACKAGES
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
[ -x "$JAR" ] || JAR=jar
# unzip is much faster than one JVM start per archive; jar (from the JDK) is the fallback
extract() { # $1 = archive, $2 = into dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

SELF="${BASH_SOURCE[0]}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
AAR_DIR="$BUILD_DIR/aar"
CLASSES="$BUILD_DIR/classes"
TEST_CLASSES="$BUILD_DIR/test-classes"
GEN="$BUILD_DIR/generated-sources/aapt"
RES_APK="$BUILD_DIR/resources.ap_"
STAMP="$BUILD_DIR/aar/.stamp"

mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES" "$GEN"

read_list() { # $1 = file written by dependency:build-classpath (may be empty or absent)
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1" | sed '/^$/d'
}

# aapt 1 (Android 10) rejects what AARs built with aapt2 may contain; rewritten in the unpacked copy:
#  - <id name="x"/>                       -> rewritten to <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> inside a declare-styleable (a format on an attr that
#    the framework already defines: "Attribute android:x has already been defined") -> format dropped
#  - <dimen name="x">30%</dimen> (a fraction)  -> <item name="x" type="dimen" format="fraction">30%</item>
#  - forward references @id/x (see below)
sanitize_res() {
  [ -d "$1" ] || return 0
  local f d v
  # resources for API 30+ (res/values-v31, color-v31, ...) may name framework resources that the
  # API 29 framework-res.apk lacks (@android:color/system_neutral1_1000): drop those folders
  for d in "$1"/*-v[0-9]*; do
    [ -d "$d" ] || continue
    v=$(basename "$d" | sed -n 's/.*-v\([0-9][0-9]*\)\(-.*\)\{0,1\}$/\1/p')
    if [ -n "$v" ] && [ "$v" -ge 30 ]; then rm -rf "$d"; fi
  done
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    perl -0pi -e '
      s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
      s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
      s{<attr\s+format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g;
      s{<attr\s+(name="android:[^"]*")\s+format="[^"]*"}{<attr $1}g;
      s{<dimen\s+name="([^"]+)">\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    ' "$f"
  done
  # aapt2 accepts a forward reference @id/x to an id declared later in the same file, aapt 1 only
  # @+id/x: make every id reference in a library's XML files a declaring one
  for f in "$1"/layout*/*.xml "$1"/xml*/*.xml "$1"/menu*/*.xml; do
    [ -f "$f" ] || continue
    perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"
  done
}

unpack() { # $1 = aar file, $2 = classes dir; prints the unpack dir
  local aar=$1 dest=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ "$SELF" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    extract "$aar" "$dir"
    sanitize_res "$dir/res"
    touch "$dir/.done"
  fi
  # classes: extract when the class dir lacks this AAR's marker (e.g. after mvn clean)
  local marker="$dest/META-INF/aar/$name"
  if [ ! -f "$marker" ]; then
    local j
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      extract "$j" "$dest"
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    mkdir -p "$dest/META-INF/aar"; touch "$marker"
  fi
  echo "$dir"
}

mapfile -t MAIN_AARS < <(read_list "$BUILD_DIR/aar-main.txt")
mapfile -t TEST_AARS < <(read_list "$BUILD_DIR/aar-test.txt")

# When the set of AARs changed (a version bump, a removed library), classes of the old ones
# would linger in target/classes: start those class dirs afresh (kotlinc/javac run next anyway).
for kind in main test; do
  dest=$CLASSES; [ "$kind" = test ] && dest=$TEST_CLASSES
  if ! cmp -s "$BUILD_DIR/aar-$kind.txt" "$AAR_DIR/$kind.used" 2>/dev/null; then
    rm -rf "$dest"; mkdir -p "$dest"
    cp "$BUILD_DIR/aar-$kind.txt" "$AAR_DIR/$kind.used" 2>/dev/null || : > "$AAR_DIR/$kind.used"
  fi
done

RES_ARGS=()
PACKAGES=()
for aar in "${MAIN_AARS[@]}"; do
  dir=$(unpack "$aar" "$CLASSES")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  # an R class is needed for every library whose code uses resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done
for aar in "${TEST_AARS[@]}"; do
  unpack "$aar" "$TEST_CLASSES" >/dev/null
done

# ---- aapt: skip when nothing changed since the last run
need_aapt=1
if [ -f "$RES_APK" ] && [ -f "$STAMP" ] && [ -d "$GEN/${APP_PACKAGE//.//}" ]; then
  if [ -z "$(find "$MANIFEST" "$APP_RES" "$BUILD_DIR/aar-main.txt" "$BASEDIR/pom.xml" "$SELF" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$STAMP" 2>/dev/null | head -n1)" ]; then
    need_aapt=0
  fi
fi

if [ "$need_aapt" = 1 ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  EXTRA=()
  if [ ${#PACKAGES[@]} -gt 0 ]; then
    EXTRA=(--extra-packages "$(printf '%s\n' "${PACKAGES[@]}" | awk '!seen[$0]++' | paste -sd: -)")
  fi
  # the code's own R packages (its former library modules) get the same ids
  [ -n "${OWN_PACKAGES:-}" ] && EXTRA=(--extra-packages "$OWN_PACKAGES${EXTRA[1]:+:${EXTRA[1]}}")
  ASSETS=()
  [ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")
  CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
    -M "$MANIFEST"
    -I "$FRAMEWORK_RES"
    -S "$APP_RES" "${RES_ARGS[@]}"
    "${ASSETS[@]}"
    --custom-package "$APP_PACKAGE" "${EXTRA[@]}"
    -J "$GEN"
    -F "$RES_APK")
  printf '%q ' "${CMD[@]}" > "$BUILD_DIR/aapt-command.txt"; echo >> "$BUILD_DIR/aapt-command.txt"
  echo "android-res: aapt over $(( ${#RES_ARGS[@]} / 2 + 1 )) res dirs, $(( ${#PACKAGES[@]} )) library R packages (see target/aapt-command.txt)" >&2
  "${CMD[@]}"
  # aapt's R.java carries ~80% javadoc (51 MB for 26 packages here): drop it, javac/kotlinc read less
  find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'
  touch "$STAMP"
fi

# ---- Robolectric build-system integration
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$APP_ASSETS
android_custom_package=$APP_PACKAGE
android_resource_apk=$RES_APK
EOF
