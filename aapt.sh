#!/usr/bin/env bash
# Run by the build in target/: puts the classes of the copied AARs on the class paths (main ones into
# classes, test ones into test-classes), makes R and resources.ap_ with Debian's aapt, and tells
# Robolectric where they are. Arguments: the project's root and the framework-res.apk to link against.
set -e
base=$1
mkdir -p aar/unpacked classes test-classes generated-sources/r test-classes/com/android/tools
res=()
packages=
for scope in main test; do
  out=classes
  [ $scope = test ] && out=test-classes
  for aar in aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    [ $scope = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" -I "$2" -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.talrafen.estore\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
