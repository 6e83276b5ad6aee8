#!/bin/bash
# Starts the app the way this host runs it: the stand-in server from stubs/ and MainActivity under Robolectric;
# prints the texts on the first screen and saves a screenshot to target/screen.png.
set -e
cd "$(dirname "$0")/.."
bash scripts/aapt.sh
mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
