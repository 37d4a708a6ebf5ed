#!/usr/bin/env bash
# Packages the app's resources and npm images and fonts into target/app.apk, ids pinned to R.java.
# $1: the local Maven repository, whose androidx.test monitor AAR gives the tests its classes.
set -e
cd "$(dirname "$0")"
R=src/main/java/com/dorrono/app/R.java
g=target/res
rm -rf $g target/nm && mkdir -p $g/values $g/drawable $g/raw target/nm target/monitor
awk 'BEGIN { print "<resources>" }
  /final class/ { t = $5 }
  /static int/ { n = $4; if (t == "style") gsub(/_/, ".", n); sub(/;/, "", $6)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, $6 }
  END { print "</resources>" }' $R >$g/values/public.xml
for p in expo-router@59.0.1 @expo/vector-icons@15.1.1 @expo-google-fonts/material-symbols@0.4.56; do
  d=target/nm/${p%@*}
  mkdir -p $d && tar xzf "target/nm/$(npm pack -q --pack-destination target/nm $p)" -C $d --strip-components=1
done
find target/nm -name '*.png' -o -name '*.xml' -o -name '*.ttf' | while read -r f; do
  n=$(echo "node_modules/${f#target/nm/}" | sed 's/\.[^./]*$//' | tr 'A-Z/' 'a-z_' | tr -cd 'a-z0-9_')
  grep -q " $n = " $R || continue
  case $f in *.ttf) d=raw ;; *) d=drawable ;; esac
  cp "$f" $g/$d/$n.${f##*.}
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $g \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
cd target/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
