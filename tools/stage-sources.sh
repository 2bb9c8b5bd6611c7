#!/usr/bin/env bash
# Copies src/main/java into target/staged-src, less the files listed in tools/kept-out.txt
# (one path under src/main/java a line, '#' starts a comment): those files do not compile yet.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}"
SRC="$BASEDIR/src/main/java"
DEST="$BUILD_DIR/staged-src"
rm -rf "$DEST"; mkdir -p "$DEST"
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$BUILD_DIR/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASEDIR/tools/kept-out.txt" 2>/dev/null | sort -u > "$BUILD_DIR/kept-out.txt" || true
comm -23 "$BUILD_DIR/all-sources.txt" "$BUILD_DIR/kept-out.txt" > "$BUILD_DIR/staged.txt"
tar -C "$SRC" -cf - -T "$BUILD_DIR/staged.txt" | tar -C "$DEST" -xf -
echo "stage-sources: $(find "$DEST" -type f | wc -l) of $(wc -l < "$BUILD_DIR/all-sources.txt") files staged" >&2
