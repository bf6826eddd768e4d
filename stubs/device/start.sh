#!/bin/sh
# Starts the game on the device stand-in (Robolectric) with the Parse stand-in server; commands on
# standard input, one a line: tap X Y, drag X1 Y1 X2 Y2, back, type TEXT, wait MS, shot FILE.png,
# restart, quit.
set -e
cd "$(dirname "$0")/../.."
mvn -B -q -Dstyle.color=never test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
CP=$(cat target/classpath.txt)
SDK=$(dirname "$(echo "$CP" | tr ':' '\n' | grep android-all-instrumented)")
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.offline=true -Drobolectric.dependency.dir="$SDK" \
	-cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$CP" com.valritor.connect3.Device
