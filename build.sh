#!/usr/bin/env bash
# Builds everything and runs the tests (`bash build.sh`; other Maven goals: `bash build.sh compile`).
# Installs Debian's aapt and framework-res when missing, and the classes.jar of each AAR as aar:<name>.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
repo=$(mvn -B -q help:evaluate -Dexpression=settings.localRepository -DforceStdout)
for a in com.tencent.bugly:crashreport:4.1.9.3 com.android.support:support-compat:28.0.0 \
         com.android.support:support-core-ui:28.0.0 com.android.support:drawerlayout:28.0.0 \
         com.android.support:customview:28.0.0 androidx.test:monitor:1.8.0; do
    IFS=: read -r g n v <<< "$a"
    [ -f "$repo/aar/$n/$v/$n-$v.jar" ] && continue
    mkdir -p target/aar
    mvn -B -q dependency:copy -Dartifact="$g:$n:$v:aar" -DoutputDirectory=target/aar
    (cd target/aar && jar xf "$n-$v.aar" classes.jar && mv classes.jar "$n.jar")
    mvn -B -q install:install-file -Dfile="target/aar/$n.jar" -DgroupId=aar -DartifactId="$n" -Dversion="$v" -Dpackaging=jar
done
mvn -B "${@:-verify}"
