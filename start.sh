#!/bin/sh
# The start command: ./start.sh STEPS_FILE [DATA_DIR] [OUT_DIR]
# Builds if needed, starts the backend stand-in (stubs/backend) on DATA_DIR (default: the shipped
# stubs/backend/data), runs the app under Robolectric from its manifest, takes the steps of
# STEPS_FILE (one a line: click|type|back|wait|js|link) and writes NN.png / NN.txt into OUT_DIR
# (default target/start) after the launch and after each step, then prints each NN.txt.
set -e
cd "$(dirname "$0")"
[ -n "$1" ] || { echo "usage: $0 STEPS_FILE [DATA_DIR] [OUT_DIR]" >&2; exit 2; }
steps=$(realpath "$1")
data=$(realpath "${2:-stubs/backend/data}")
out=$(realpath -m "${3:-target/start}")
mvn -q -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false \
    -Dsteps="$steps" -Ddata="$data" -Dout="$out"
for f in $(ls "$out"/*.txt | sort -V); do echo "== $f"; cat "$f"; done
