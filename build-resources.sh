#!/usr/bin/env bash
# Run by the build (generate-sources). Unpacks each AAR copied to target/aar-files: its classes go
# into target/classes (on every class path; target/test-classes for androidx.test, which Robolectric
# needs) through target/aar-classes, its res folder and manifest under target/aar/<name>.
# Then links src/main/res with the AARs' res folders against the framework resources, writes R
# for the app and for each package in r-packages.txt, and the resources apk that Robolectric reads
# (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/aar target/aar-classes target/aar-test-classes
for f in target/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=target/aar/$name
  classes=target/aar-classes
  case "$name" in androidx.test.*) classes=target/aar-test-classes ;; esac
  [ -f "$classes/.unpacked-$name" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  # aapt (v1) knows neither <id name=".."/> nor a format on an android: attr inside a styleable.
  find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
  # ... nor a layout that names an id before the view that declares it.
  find "$dir" -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  touch "$classes/.unpacked-$name"
done
# Class folders start from the libraries alone each build, so no class of an earlier build stays
# (and the compiler plugin keeps no list of classes it made before, which it would delete).
rm -rf target/classes target/test-classes target/maven-status
cp -a target/aar-classes target/classes
cp -a target/aar-test-classes target/test-classes
out=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out"
res=()
for d in target/aar/*/res; do
  # The old support library (brought by chuck) clashes with AndroidX resources: its res stays out
  # (chuck's own res links against the AndroidX attributes of the same names).
  case "$d" in target/aar/com.android.support.*|target/aar/androidx.test.*) continue ;; esac
  res+=(-S "$d")
done
# Assets: each AAR's (threetenabp's time-zone data), then the app's own.
rm -rf target/assets && mkdir -p target/assets
for f in target/aar-files/*.aar; do unzip -qo "$f" 'assets/*' -d target 2>/dev/null || true; done
[ -d src/main/assets ] && cp -a src/main/assets/. target/assets/
assets=(-A target/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
  --extra-packages "$(grep -v '^#' r-packages.txt | paste -sd:)" -J "$out" -F target/mozen.ap_
