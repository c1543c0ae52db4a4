#!/usr/bin/env bash
# Starts the app: builds it if needed, then runs it from its launcher screen (SplashActivity) under
# Robolectric in a plain JVM, with the stand-ins of its servers (stubs/standin), printing what each
# screen shows and taking commands from stdin or from a file (src/test/java/run/StartApp.java).
# Usage: bash scripts/start.sh [--fresh] [--ad <seconds> [link]] [command-file]
#   --fresh  forget the app's data (agreement accepted, token, ...) and granted permissions kept in target/app-data
#   --ad     the app server shows a splash ad with that countdown (and opens link when tapped)
# Build folder: target/, or BUILD_DIR.
set -euo pipefail
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-$PWD/target}
if [ ! -f "$B/start.stamp" ] || [ -n "$(find src stubs scripts pom.xml kept-out.txt -newer "$B/start.stamp" -print -quit)" ]; then
  bash scripts/install-tools.sh >&2   # aapt2 and the other tools the build needs, when missing (as .ci/run)
  echo "building (mvn test-compile, log in $B/build.log) ..." >&2
  mkdir -p "$B" && : > "$B/start.stamp.new"   # the stamp of a build holds the time it started
  { mvn -B -q -DbuildDir="$B" test-compile \
    && mvn -B -q -DbuildDir="$B" dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$B/start-cp.txt"
  } < /dev/null > "$B/build.log" 2>&1 && mv "$B/start.stamp.new" "$B/start.stamp" || { cat "$B/build.log" >&2; exit 1; }
fi
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging.enabled=false \
  -Drun.data="$B/app-data" -Drun.log="$B/app.log" -Djdk.net.hosts.file="$B/hosts" \
  -cp "$B/test-classes:$B/classes:$(cat "$B/start-cp.txt")" run.StartApp "$@"
