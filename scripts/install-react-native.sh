#!/usr/bin/env bash
# Installs React Native 0.44.3's Java classes (classes.jar of the aar in the npm registry's
# react-native@0.44.3 tarball) into the local Maven repository as com.facebook.react:react-native:0.44.3,
# and the infer-annotations jar that the aar bundles as com.facebook.infer.annotation:infer-annotations:1.5.
set -euo pipefail
repo="$HOME/.m2/repository"
[ -f "$repo/com/facebook/infer/annotation/infer-annotations/1.5/infer-annotations-1.5.jar" ] && exit 0
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
cd "$work"
npm pack --silent react-native@0.44.3 >/dev/null
aar=package/android/com/facebook/react/react-native/0.44.3/react-native-0.44.3.aar
tar xzf react-native-0.44.3.tgz "$aar"
unzip -q -o "$aar" classes.jar libs/infer-annotations-1.5.jar
mvn -q -B install:install-file -Dfile=classes.jar -DgroupId=com.facebook.react -DartifactId=react-native \
    -Dversion=0.44.3 -Dpackaging=jar -DgeneratePom=true
mvn -q -B install:install-file -Dfile=libs/infer-annotations-1.5.jar -DgroupId=com.facebook.infer.annotation \
    -DartifactId=infer-annotations -Dversion=1.5 -Dpackaging=jar -DgeneratePom=true
