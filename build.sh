#!/bin/sh
set -e
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=build
cd build
C=../node_modules/@capacitor/android/capacitor/src/main
aapt2 compile --dir $C/res -o capacitor.zip
P=
for a in *.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 link -I android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $C/assets -o app.ap_ --java gen --custom-package com.getcapacitor.android --extra-packages ${P#:} *.zip
J=$(ls *.jar */classes.jar | tr '\n' :)
javac -d classes -cp $J $(find ../src/*/java $C/java gen -name '*.java')
java -cp classes:../src/test/resources:$J org.junit.runner.JUnitCore kr.torvaren.wedding.MainActivityTest
