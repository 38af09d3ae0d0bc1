#!/usr/bin/env bash
# Compiles a few source files against the classes of a finished build, to try files before they join it:
#   tools/kc.sh [-c CLASSES] FILE...     (Kotlin and Java files; Java ones are read by Kotlin, then javac'd)
# CLASSES defaults to target/classes (run `mvn -o compile` once first). Output goes to target/kc.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
CLASSES="$ROOT/target/classes"
if [ "${1:-}" = "-c" ]; then CLASSES=$2; shift 2; fi
M=~/.m2/repository/org/jetbrains
K=2.2.21
jar() { ls "$M/$1"/*/"$(basename "$1")"-*.jar | grep -v sources | sort -V | tail -1; }
KCP=$(jar kotlin/kotlin-compiler-embeddable):$(jar kotlin/kotlin-stdlib):$(jar kotlin/kotlin-script-runtime):$(jar kotlin/kotlin-reflect):$(jar kotlin/kotlin-daemon-embeddable):$(jar intellij/deps/trove4j):$(ls ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar | sort -V | tail -1):$(ls ~/.m2/repository/org/jetbrains/annotations/13.0/*.jar)
CP="$CLASSES:$(cat "$ROOT/target/jars.classpath"):$(ls ~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar | head -1)"
OUT="$ROOT/target/kc"; rm -rf "$OUT"; mkdir -p "$OUT"
java -Xmx${KC_HEAP:-3g} -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -module-name fenrenex-app -Xfriend-paths="$CLASSES" -jvm-target 17 \
  -Xplugin="$M/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar" \
  -Xplugin="$M/kotlin/kotlin-serialization-compiler-plugin-embeddable/$K/kotlin-serialization-compiler-plugin-embeddable-$K.jar" \
  -Xplugin="$M/kotlin/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar" \
  -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d "$OUT" "$@"
JAVA=$(printf '%s\n' "$@" | grep '\.java$' || true)
[ -z "$JAVA" ] || javac -nowarn -Xmaxerrs 10000 --release 17 -proc:none -cp "$OUT:$CP" -d "$OUT" $JAVA
