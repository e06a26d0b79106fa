#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unzips the classes of the AARs that
# maven-dependency-plugin copied to target/aar, then runs aapt for R and target/resources.ap_.
set -e
cd "$(dirname "$0")"
res=() pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -q "$a" -d "$d"
  case "$a" in
    */androidx.test.*) out=target/test-classes ;;
    *) out=target/classes
       [ -d "$d/res" ] && res+=(-S "$d/res")
       pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")") ;;
  esac
  unzip -qo "$d/classes.jar" -d "$out"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
