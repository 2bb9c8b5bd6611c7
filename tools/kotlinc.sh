#!/usr/bin/env bash
# Runs kotlinc (the jars dependency:copy put in target/kotlinc) over the main or the test sources.
# Env (set by the pom): JAVA_HOME BUILD_DIR BASEDIR. Argument: main | test
set -euo pipefail
: "${BUILD_DIR:?}" "${BASEDIR:?}"
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"
KOTLINC=(-cp "$BUILD_DIR/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect
  -jvm-target 17 -nowarn
  # android-all is the framework itself: its android.annotation.Nullable marks would make errors
  # of what the SDK's compile jar only warns about
  -Xnullability-annotations=@android.annotation:warn)
# kotlinc writes to a folder of its own, then its classes join the others: with target/classes (which
# holds the unpacked AAR classes) as its output, it missed their nested classes
OUT="$BUILD_DIR/kotlin-$1"
rm -rf "$OUT"; mkdir -p "$OUT"
if [ "$1" = main ]; then
  "$JAVA" -Xmx3g "${KOTLINC[@]}" -cp "$(cat "$BUILD_DIR/classpath-main.txt"):$BUILD_DIR/classes" \
    -d "$OUT" "$BASEDIR/src/main/java" "$BASEDIR/stubs" "$BUILD_DIR/generated-sources/aapt"
  cp -r "$OUT/." "$BUILD_DIR/classes/"
  exit 0
fi
mapfile -t SRC < <(find "$BASEDIR/src/test" -name '*.kt' 2>/dev/null)
[ ${#SRC[@]} -gt 0 ] || exit 0
mkdir -p "$BUILD_DIR/test-classes"
# Robolectric's own jars carry newer Kotlin metadata than this compiler's
"$JAVA" -Xmx3g "${KOTLINC[@]}" -Xskip-metadata-version-check \
  -cp "$(cat "$BUILD_DIR/classpath-test.txt"):$BUILD_DIR/classes:$BUILD_DIR/test-classes" \
  -d "$OUT" "$BASEDIR/src/test"
cp -r "$OUT/." "$BUILD_DIR/test-classes/"
