#!/usr/bin/env bash
# Generated sources: unpacks the AAR dependencies (their classes go beside ours), builds R and the resource
# table with aapt, the Binder stubs with aidl and the protobuf messages with protoc.
set -e
cd "$1"            # the build directory, beside src/
res_dirs=(); pkgs=(com.bradeno.mqtt com.prironor.tms.main.core)
mkdir -p r gen classes aar
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d classes
  if [ -d "$d/res" ]; then res_dirs+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res_dirs[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -A ../src/main/assets
for f in $(cd ../src/main/aidl 2>/dev/null && find . -name '*.aidl'); do aidl -I../src/main/aidl -ogen "../src/main/aidl/$f"; done
for f in ../src/main/proto/*.proto; do [ -f "$f" ] && protoc -I../src/main/proto --java_out=gen "$f"; done
exit 0
