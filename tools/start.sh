#!/usr/bin/env bash
# Starts the app under Robolectric (see the README):  tools/start.sh [EMAIL PASSWORD]
# Builds, then runs start.StartApp (with the stand-ins for the backend and its push channels, stubs/backend and
# stubs/pusher): the manifest's Application and launcher activity, followed to the
# screen it routes to; prints that screen's visible texts and writes target/start.png. With EMAIL and
# PASSWORD (a user of stubs/backend/catalogue.json) a signed-in token is stored first.
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
[ $# -ge 2 ] && props=("-Dstart.email=$1" "-Dstart.password=$2")
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "${props[@]}"
