#!/usr/bin/env bash
# Starts the MQTT broker on loopback (port 8993, the app's push port) unless one listens there, then builds
# and runs the tests.
cd "$(dirname "$0")/.."
(echo > /dev/tcp/127.0.0.1/8993) 2>/dev/null || mosquitto -d -p 8993
exec mvn -B test "$@"
