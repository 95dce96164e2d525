#!/usr/bin/env bash
# Builds the module, starts the ERP server stand-in (stubs/), then the client.
set -e
cd "$(dirname "$0")"
PORT=${ASUI_PORT:-5555}
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP=target/classes:$(cat target/classpath.txt)
java -cp "$CP" -Dasui.server.port="$PORT" com.as.server.StandInServer &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 2
java -cp "$CP" -Dasui.server.host=localhost -Dasui.server.port="$PORT" com.as.client.asui.common.ClientMain
