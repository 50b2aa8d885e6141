#!/usr/bin/env bash
# Installs React Native 0.44.3's Java classes (classes.jar of the aar in the npm registry's
# react-native@0.44.3 tarball) into the local Maven repository as com.facebook.react:react-native:0.44.3.
set -euo pipefail
repo=$(mvn -q help:evaluate -Dexpression=settings.localRepository -DforceStdout 2>/dev/null || echo "$HOME/.m2/repository")
[ -f "$repo/com/facebook/react/react-native/0.44.3/react-native-0.44.3.jar" ] && exit 0
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
cd "$work"
npm pack --silent react-native@0.44.3 >/dev/null
aar=package/android/com/facebook/react/react-native/0.44.3/react-native-0.44.3.aar
tar xzf react-native-0.44.3.tgz "$aar"
unzip -q -o "$aar" classes.jar
mvn -q install:install-file -Dfile=classes.jar -DgroupId=com.facebook.react -DartifactId=react-native \
    -Dversion=0.44.3 -Dpackaging=jar -DgeneratePom=true
