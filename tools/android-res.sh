#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh <basedir> <build dir> <android-all.jar> <aars.txt> <test-aars.txt>
#
# Inputs (written earlier in the same build by dependency:build-classpath, includeTypes=aar):
#   <aars.txt>       the compile/runtime-scope .aar files, in Maven's classpath order
#   <test-aars.txt>  the test-only .aar files (Robolectric's androidx.test:monitor, espresso-idling-resource)
# Outputs:
#   <build dir>/aar/<artifactId-version>/  each AAR unzipped (classes.jar, libs/, res/, assets/, manifest)
#   <build dir>/classes/           classes.jar (+ libs/*.jar) of every compile/runtime AAR, unzipped
#   <build dir>/test-classes/      the same for test-scope AARs
#   <build dir>/generated-sources/r/   R.java for the app package and every library package whose code reads its R
#   <build dir>/android/resources.ap_  compiled resources + manifest (Robolectric binary resources mode)
#   <build dir>/android/AndroidManifest.xml  the manifest Robolectric reads
#   <build dir>/android/res/       the app's res/ after the aapt 1 rewrites (what aapt compiles; errors point here)
set -euo pipefail

BASEDIR=$1
TARGET=$2
ANDROID_ALL=$3
AAR_LIST=$4
AAR_TEST_LIST=$5
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# Library res/ is written for aapt2; rewrite the few aapt2-only constructs for aapt 1 (perl is Essential in Debian):
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <macro name="m">v</macro> + @macro/m    -> v inlined, macro removed (material >= 1.6)
#  - <attr format=".." name="android:x"/>    -> format dropped (framework attrs can't be redefined; constraintlayout)
#  - <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction"> (aapt 1 rejects fractions in <dimen>)
#  - "@id/x" outside values/                 -> "@+id/x" (aapt 1 does not resolve forward id references)
aapt1_compat() { # <res dir>
  local macros="$1/../macros.tsv"
  find "$1" -path '*/values*/*.xml' -exec cat {} + | perl -0777 -ne 'print "$1\t$2\n" while /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs' > "$macros"
  find "$1" -name '*.xml' -print0 | MACROS=$macros xargs -0 -r perl -0777 -pi -e '
    BEGIN { local $/ = "\n"; open(my $fh, "<", $ENV{MACROS}) or die; while (<$fh>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
    for my $i (1..5) { s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
    s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gs;
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:)}{$1$2}g;
    s{(<attr\b[^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  '
  # aapt2 resolves forward @id/ references; aapt 1 only creates ids from @+id/ (layouts, menus, xml, ...)
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

# Unzip each AAR (listed in Maven classpath order: earlier = higher resource priority) into
# <build dir>/aar/<artifactId-version>/.
unpack_aars() { # <array name> <list file: ':'-separated .aar paths>
  local -n dirs=$1
  local f d
  dirs=()
  while read -r f || [ -n "$f" ]; do
    [ -n "$f" ] || continue
    d="$TARGET/aar/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ] || [ "$0" -nt "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
      if [ -d "$d/res" ]; then aapt1_compat "$d/res"; fi
      touch "$d/.unpacked"
    fi
    dirs+=("$d")
  done < <(tr ':' '\n' < "$2")
}
unpack_aars LIBS "$AAR_LIST"
unpack_aars TEST_LIBS "$AAR_TEST_LIST"

# 1. Library classes onto the compile / test classpath.
unpack_classes() { # <aar dir> <dest>
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
}
for d in "${LIBS[@]}"; do unpack_classes "$d" "$TARGET/classes"; done
for d in "${TEST_LIBS[@]}"; do unpack_classes "$d" "$TARGET/test-classes"; done

# 2. Framework resources newer than framework-res.apk (API 29): attrs and colors that exist in the
#    SDK 35 android.R (from android-all) but not in framework-res.apk, compiled into a tiny "android"
#    package with their real SDK 35 IDs (e.g. android:attr/lStar, @android:color/system_accent1_100).
#    aapt is given it as a second -I; it merges it into package 0x01.
STUB=$OUT/framework-extras
if [ ! -f "$STUB.apk" ] || [ "$ANDROID_ALL" -nt "$STUB.apk" ] || [ "$0" -nt "$STUB.apk" ]; then
  rm -rf "$STUB" && mkdir -p "$STUB/res/values"
  "$AAPT" dump resources "$FRAMEWORK_RES" | awk '/spec resource/ {sub(/:$/,"",$4); sub(/^android:/,"",$4); print $4}' | sort -u > "$STUB/fw-names.txt"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
  {
    echo '<resources>'
    for t in attr color; do
      javap -cp "$ANDROID_ALL" -constants "android.R\$$t" |
        sed -n "s/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/$t \1 \2/p"
    done | awk 'NR==FNR {have[$1]=1; next} !(($1 "/" $2) in have)' "$STUB/fw-names.txt" - > "$STUB/new.txt"
    awk '{printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3}' "$STUB/new.txt"
    awk '$1=="attr" {printf "  <attr name=\"%s\"/>\n", $2} $1=="color" {printf "  <color name=\"%s\">#00000000</color>\n", $2}' "$STUB/new.txt"
    echo '</resources>'
  } > "$STUB/res/values/values.xml"
  "$AAPT" package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB.apk"
fi

# 3. aapt: app res first, then every library res dir (overlays), R.java for the app and each library package.
#    Skipped when nothing it reads changed (keeps R.java, so javac can stay incremental).
if [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] && cmp -s "$AAR_LIST" "$OUT/aars.txt" &&
   [ -z "$(find "$APP_RES" "$MANIFEST" "$0" "$STUB.apk" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$OUT/resources.ap_" -print -quit)" ]; then
  echo "android-res: resources up to date ($OUT/resources.ap_)"
  exit 0
fi
#    The app's res/ is written for aapt2 too (forward @id/ references in ConstraintLayouts...): compile a rewritten copy.
rm -rf "$OUT/res" && cp -r "$APP_RES" "$OUT/res" && aapt1_compat "$OUT/res"
RES_ARGS=(-S "$OUT/res")
ASSET_ARGS=()
if [ -d "$APP_ASSETS" ]; then ASSET_ARGS+=(-A "$APP_ASSETS"); fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EXTRA=()
for d in "${LIBS[@]}"; do
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # Only packages whose code actually reads its own R (saves compiling dozens of large R.java files).
  # androidx.recyclerview keeps the R class that src/main/java holds (its ids are fixed in res/values/public.xml).
  [ "$pkg" != androidx.recyclerview ] || continue
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -f "$d/classes.jar" ] || continue
  refs=$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | LC_ALL=C grep -aFc "${pkg//.//}/R\$" || true)
  if [ "${refs:-0}" -gt 0 ]; then EXTRA+=("$pkg"); fi
done
# EXTRA_R_PACKAGES (':'-separated) adds R classes for more packages, e.g. one the app's own code imports.
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" $(tr ':' ' ' <<< "${EXTRA_R_PACKAGES:-}") | sort -u | paste -sd: -)

rm -rf "$GEN" && mkdir -p "$GEN"
# No --no-crunch: it also skips 9-patch compilation (library .9.png would keep their border pixels).
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -I "$FRAMEWORK_RES" -I "$STUB.apk"
  -J "$GEN" -F "$OUT/resources.ap_")
if [ -n "$EXTRA_PKGS" ]; then AAPT_CMD+=(--extra-packages "$EXTRA_PKGS"); fi
printf '%q ' "${AAPT_CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
# The warnings filtered out come from merging the stub into package 0x01 (harmless, see step 2).
"${AAPT_CMD[@]}" 2> >(grep -v -E 'entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #01' >&2)
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
cp "$AAR_LIST" "$OUT/aars.txt"
echo "android-res: ${#LIBS[@]} AARs (+${#TEST_LIBS[@]} test), R for $APP_PKG:$EXTRA_PKGS -> $OUT/resources.ap_"
