#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpack the AARs, put their classes on the class
# path, rewrite old support-library references to AndroidX, and make R and the resource package
# with Debian's aapt. Argument: the class path holding jarjar.
set -euo pipefail
shopt -s extglob
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
RULES="$T/jarjar.rules"
cat > "$RULES" <<'R'
rule android.support.v7.app.** androidx.appcompat.app.@1
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.annotation.** androidx.annotation.@1
rule android.support.media.** androidx.exifinterface.media.@1
R
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -e "$d/.done" ]; then
        rm -rf "$d"; unzip -qo "$aar" -d "$d"
        # Debian's aapt predates some library XML.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} + 2>/dev/null || true
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] || continue
            if [[ "$(unzip -l "$jar")" == *@(rxlifecycle2|com/squareup/picasso)* ]]; then
                java -cp "$1" org.pantsbuild.jarjar.Main process "$RULES" "$jar" "$jar.x" && mv "$jar.x" "$jar"
            fi
            # These SDKs ship Java 7 classes without stack maps (Android never checks them); marked
            # as Java 6 they pass the JVM's older verifier.
            if [[ "$(unzip -l "$jar")" == *@(com/tencent/mm|com/umeng|com/alipay)* ]]; then
                python3 - "$jar" <<'P'
import sys, zipfile
jar = sys.argv[1]
with zipfile.ZipFile(jar) as zi, zipfile.ZipFile(jar + '.x', 'w', zipfile.ZIP_DEFLATED) as zo:
    for e in zi.infolist():
        b = zi.read(e)
        if e.filename.endswith('.class') and b[6:8] == b'\x00\x33':
            b = b[:6] + b'\x00\x32' + b[8:]
        zo.writestr(e, b)
P
                mv "$jar.x" "$jar"
            fi
            unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
        done
        touch "$d/.done"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
