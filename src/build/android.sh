#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, phase initialize, after
# maven-dependency-plugin copied every AAR of the build into target/aar/):
#  0. target/java: src/main/java minus the files that src/build/not-yet-built.txt lists (first-commit
#     files not in the build yet), plus stubs/java (stand-ins for outside SDKs); kapt, kotlinc and javac read it;
#  1. fresh target/classes (stale Hilt outputs there would stop kapt regenerating its component);
#     each AAR's classes.jar (+ libs/*.jar) unzipped into it: that is the AARs' class path;
#  2. each AAR's res/ patched for Debian's aapt2 (Android 10, API 29 framework), aapt2 compile;
#  3. aapt2 link (libraries first, app last) -> target/android/resources.ap_, the app's R.java,
#     R.txt; for each library package an R.java with only its own symbols (ids from the app's
#     R.txt, as AGP does); all R classes compiled into target/classes;
#  4. com/android/tools/test_config.properties for Robolectric (binary resources).
# Usage: android.sh <app package>   (run from the project's base directory)
set -euo pipefail
PKG="$1" BASE="$PWD" T="$PWD/target"
FW=/usr/share/android-framework-res/framework-res.apk   # Debian package android-framework-res (API 29)
A="$T/android" GEN="$T/generated-sources/r"
rm -rf "$A" "$GEN" "$T/classes" "$T/java" "$T/maven-status"   # maven-status: javac would delete AAR classes it once compiled itself
mkdir -p "$T/java"
cp -a "$BASE/src/main/java/." "$T/java/"; [ -d "$BASE/stubs/java" ] && cp -a "$BASE/stubs/java/." "$T/java/"
{ grep -v '^\s*\(#\|$\)' "$BASE/src/build/not-yet-built.txt" || true; } | sed "s|^|$T/java/|" | xargs -r rm -f
mkdir -p "$A/aars" "$A/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

prepare() {   # <aar> : unzip, classes, res workarounds, aapt2 compile
  local aar="$1" name d j
  name=$(basename "$aar" .aar); d="$A/aars/$name"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$d/classes"; done
  rm -f "$d/classes/META-INF/MANIFEST.MF"
  # old support-library AARs (ucrop 2.2.0 needs them): classes only; their resources clash with
  # androidx appcompat's, and their R classes get the same-named androidx symbols below
  case "$name" in com.android.support.*) rm -rf "$d/res" ;; esac
  [ -d "$d/res" ] || return 0
  rm -rf "$d"/res/*-v[3-9][0-9]                                   # a) API 30+ folders (unknown attrs/colors)
  sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
    "$d"/res/values*/*.xml 2>/dev/null || true                     # b) android:lStar (API 31) in core's styleable
  if grep -qs '<macro ' "$d"/res/values/*.xml; then               # c) <macro> (aapt2 7.0+): inline, drop
    perl -e 'my $res = shift; local $/; my %m;
      for my $f (glob("$res/values/*.xml")) { open my $h, "<", $f or die; my $s = <$h>;
        while ($s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } }
      for my $f (glob("$res/*/*.xml")) { open my $h, "<", $f or die; my $s = <$h>; my $o = $s;
        $s =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
        for (1..10) { last unless $s =~ s/\@macro\/([\w.]+)/$m{$1}/g }
        if ($s ne $o) { open my $w, ">", $f or die; print $w $s } }' "$d/res"
  fi
  aapt2 compile --dir "$d/res" -o "$A/flat/$name.zip"
}
export -f prepare; export A
ls "$T"/aar/*.aar | xargs -P "$(nproc)" -I{} bash -c 'prepare "$1"' _ {}
for d in "$A"/aars/*/classes; do cp -a "$d"/. "$T/classes/"; done     # 1. AAR classes

# 3. link: libraries' resources as overlays, the app's last (it wins)
aapt2 compile --dir "$BASE/src/main/res" -o "$A/flat/app.zip"
overlays=(); for f in "$A"/flat/*.zip; do [ "$f" = "$A/flat/app.zip" ] || overlays+=(-R "$f"); done
aapt2 link -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$A/flat/app.zip" \
  --min-sdk-version 24 --target-sdk-version 34 \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  --java "$GEN" --custom-package "$PKG" --extra-packages app.k4m3t:com.telviro.progressdialoglibrary:tech.sud.mgp --output-text-symbols "$A/R.txt" -o "$A/resources.ap_"
# library R classes: package -> its AARs' R.txt, symbols the link kept, with the app's ids
for d in "$A"/aars/*; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && echo "$p $d/R.txt"
done | sort | awk '{f[$1] = f[$1] " " $2} END {for (p in f) print p f[p]}' | while read -r p files; do
  mkdir -p "$GEN/${p//.//}"
  awk -v pkg="$p" 'FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; jt[$2 " " $3] = $1; next }
    { k = $2 " " $3; if (!(k in val) || (k in seen)) next; seen[k] = 1; types[$2] = 1
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, body[t]; print "}" }' \
    "$A/R.txt" $files > "$GEN/${p//.//}/R.java"
done
find "$GEN" -name R.java > "$A/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$A/r-sources.txt"

# 4. Robolectric's build-system config (binary resources mode)
{ echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$A/resources.ap_"
  echo "android_custom_package=$PKG"
  [ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android.sh: $(ls "$T"/aar/*.aar | wc -l) AARs, R classes for $(wc -l < "$A/r-sources.txt") packages"
