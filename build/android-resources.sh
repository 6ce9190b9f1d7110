#!/bin/sh
# Run by the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aar,
# puts their classes in target/classes, makes R for the app, for the other R packages the code imports and for each
# AAR, ButterKnife's R2 copies, and the resource apk that Robolectric reads.
# Arguments: app package, framework-res.apk, apk name.
set -e
APP=$1; FRAMEWORK=$2; APK=$3
T=target; G=$T/generated-sources/r
mkdir -p $T/classes $T/aar-x $G
RES=''
PKGS='velrato.android.library.base.res:velrato.android.library.base.ui:velrato.android.library.core:velrato.android.library.core.ui:velrato.android.library.resources:velrato.android.library.neohealth:io.intercom.android.sdk:com.facebook'
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $a .aar)
  rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    # unzip answers 11 for a jar that holds nothing but META-INF
    if [ -f $j ]; then unzip -qqo $j -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  [ -d $d/res ] && RES="$RES -S $d/res"
  if [ -s $d/R.txt ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -I $FRAMEWORK \
  -J $G --extra-packages $PKGS -F $T/$APK
APP_R=$G/$(echo $APP | tr . /)/R.java
for p in velrato.android.coach.resources velrato.android.library.ui velrato.app.common.resources \
    velrato.app.ui.resources velrato.library.ui.resources velrato.resources.activity velrato.shared.ui.resources \
    velrato.android.shared.resources; do
  o=$G/$(echo $p | tr . /); mkdir -p $o
  # R2.ViewIds: the ids under the name some screens use
  sed -e "s/^package .*;/package $p;/" -e 's/public final class R {/public final class R2 {/' \
    -e 's/public static final class id {/public static class id {/' -e '$ s/^}$/    public static final class ViewIds extends id {}\n}/' \
    $APP_R > $o/R2.java
done
