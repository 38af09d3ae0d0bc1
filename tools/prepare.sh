#!/usr/bin/env bash
# Runs in the build's generate-sources phase (see pom.xml); $1 is Maven's target folder.
# 1. Unpacks each AAR that Maven copied to target/aars: its classes (classes.jar, libs/*.jar) go to
#    target/libclasses, which starts target/classes; its res/ and R.txt feed aapt and the library R classes.
# 2. Takes Capacitor's Android source from npm (@capacitor/android 5.7.8).
# 3. Lays out src/main/java less the files that tools/excluded.txt leaves out, in target/src (stubs/java likewise,
#    in target/stubs).
# 4. Makes the R classes with Debian's aapt (tools/res.py).
set -euo pipefail
T=$(realpath "${1:-target}")
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/aar" "$T/libclasses"

stamp=$(ls "$T/aars" | sort | md5sum | cut -c1-12)
if [ ! -f "$T/libclasses/.stamp-$stamp" ]; then
  rm -rf "$T/libclasses" "$T/aar"; mkdir -p "$T/libclasses" "$T/aar"
  for a in "$T"/aars/*.aar; do
    n=$(basename "$a" .aar)
    d="$T/aar/$n"
    mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$T/libclasses" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -le 11 ]
      # Kotlin reads every META-INF/*.kotlin_module: keep each library's under its own name
      mkdir -p "$T/libclasses/META-INF"
      for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
        unzip -p "$j" "$m" > "$T/libclasses/META-INF/$n-$(basename "$m")"
      done
    done
  done
  touch "$T/libclasses/.stamp-$stamp"
fi
rm -rf "$T/classes"
cp -al "$T/libclasses" "$T/classes"

CAP="$T/capacitor"
if [ ! -d "$CAP/java" ]; then
  rm -rf "$CAP"; mkdir -p "$CAP"
  (cd "$CAP" && npm pack --silent @capacitor/android@5.7.8 >/dev/null && tar xzf capacitor-android-5.7.8.tgz)
  mv "$CAP/package/capacitor/src/main/java" "$CAP/java"
  mv "$CAP/package/capacitor/src/main/res" "$CAP/res"
  mv "$CAP/package/capacitor/src/main/assets" "$CAP/assets"
fi
rm -rf "$T/assets"; cp -r "$CAP/assets" "$T/assets"
[ ! -d "$ROOT/src/main/assets" ] || cp -r "$ROOT/src/main/assets/." "$T/assets/"

rm -rf "$T/src"
cp -al "$ROOT/src/main/java" "$T/src"
# PREPARE_ALL (tools/errors.py): every file but the pieces of a class that are still to be merged into it
{ grep -v "^#" "$ROOT/tools/excluded.txt" | grep "${PREPARE_ALL:+	piece of }" || true; } | cut -f1 | (cd "$T/src" && xargs -r rm -f)

# stubs/java likewise, less its stand-ins that wait for project classes (excluded.txt lines under stubs/java/)
rm -rf "$T/stubs"
cp -al "$ROOT/stubs/java" "$T/stubs"
{ grep "^stubs/java/" "$ROOT/tools/excluded.txt" | grep "${PREPARE_ALL:+	piece of }" || true; } | cut -f1 | sed 's#^stubs/java/##' | (cd "$T/stubs" && xargs -r rm -f)

python3 "$ROOT/tools/res.py" "$T"
