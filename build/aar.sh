#!/bin/bash
# Makes the Android library archives (AARs) usable by javac and Robolectric; Maven runs it in
# generate-sources after copying the AARs to target/aar (compile) and target/aar-test (tests).
# Unpacks each AAR, puts its classes.jar and libs/*.jar into target/classes or target/test-classes,
# and runs ONE aapt call that makes the R classes (ours and the libraries') and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
refs="$T/aar-x/r-packages"
mkdir -p "$T/aar-x"
: > "$refs"

# unpack AAR_FILE CLASS_DIR: unpacks the archive and its jars; notes the packages whose R they use.
unpack() {
    local dir="$T/aar-x/$(basename "$1" .aar)" jar
    mkdir -p "$dir" "$2"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$2"
        unzip -p "$jar" | grep -aoE '[a-z][a-z0-9_]*(/[a-z0-9_]+)+/R\$[a-z]+' >> "$refs" || true
    done
}

for aar in "$T"/aar/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$T/classes"
    dir="$T/aar-x/$(basename "$aar" .aar)/res"
    if [ -d "$dir" ] && [ -n "$(ls -A "$dir")" ]; then
        res+=(-S "$dir")
    fi
done

# aapt also writes the R classes of the library packages that the compile AARs use.
extra=$(sed 's#/R\$.*##; s#/#.#g' "$refs" | sort -u | paste -sd: -)

# Test-only AARs (Robolectric brings androidx.test:monitor) go to the test class path.
for aar in "$T"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    unpack "$aar" "$T/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

mkdir -p "$T/generated-sources/aapt" "$T/android"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res[@]}" "${assets[@]}" -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_" \
    --extra-packages "$extra"
