#!/usr/bin/env bash
# Starts the app: builds it, then runs it in Robolectric (its host) against the backend stand-in.
# Actions, one a line, come from the file given as $1 or from standard input:
#   tap ID|TEXT   type ID|TEXT TEXT   submit ID   enter ID   item ID N   scroll ID [top]   pull ID
#   longTap ID|TEXT   photo FILE.png   camera FILE.png
#   back   wait N   screen   shot FILE.png   restart   position LAT LNG   (README)
set -euo pipefail
cd "$(dirname "$0")/.."
actions=""
[ $# -gt 0 ] && actions=$(realpath "$1")
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dactions="$actions" \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  org.junit.runner.JUnitCore ixterex.zhanyun.com.ixterex.host.StartApp
