#!/usr/bin/env bash
# The app's start under Robolectric: the MQTT broker on loopback, the server stand-in from stubs/ (started
# in-process), the manifest's launcher screen up to the main menu; prints what each screen shows and writes
# PNGs under target/screens/.
cd "$(dirname "$0")/.."
(echo > /dev/tcp/127.0.0.1/8993) 2>/dev/null || mosquitto -d -p 8993
exec mvn -B test -Dtest=AppStartTest "$@"
