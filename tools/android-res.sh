#!/usr/bin/env bash
# Android resource + AAR step for a Maven (no SDK, no Gradle) build. Called by
# exec-maven-plugin in generate-sources; can also be run by hand from the project root.
#
#   tools/android-res.sh <basedir> <build-dir> <app-package> <extra-own-packages(colon-separated)>
#
# Inputs : <build-dir>/aar-files/main/*.aar  (compile+runtime AARs, from dependency:copy-dependencies)
#          <build-dir>/aar-files/all/*.aar   (every AAR incl. test-only, e.g. androidx.test:monitor)
#          <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res, <basedir>/stubs/res, <basedir>/src/main/assets
# Outputs: <build-dir>/aar/<aar>/...                       unpacked AARs (res patched for aapt1)
#          <build-dir>/classes/ and <build-dir>/test-classes/  AAR classes.jar (+libs/*.jar) contents
#          <build-dir>/generated-sources/aapt/**/R.java     app + own-library R (full, from aapt)
#                                                          + one slim R per AAR package (from its R.txt)
#          <build-dir>/aapt/resources.ap_, R.txt           binary resources for Robolectric
#          <build-dir>/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
APP_PKG=$3
EXTRA_OWN=${4:-}
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# AAR packages whose res/ must win over other AARs' (after the app's own res/, which wins over all).
PRIORITY=${AAR_RES_PRIORITY:-com.google.android.material androidx.appcompat}

for f in "$AAPT" "$FRAMEWORK_RES"; do
  [ -e "$f" ] || { echo "android-res: missing $f (apt-get install aapt android-framework-res)" >&2; exit 1; }
done

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/aapt
APT_OUT=$OUT/aapt
rm -rf "$AAR_DIR" "$GEN" "$APT_OUT"
mkdir -p "$AAR_DIR" "$GEN" "$APT_OUT" "$OUT/classes" "$OUT/test-classes"

# unzip is much faster than one JVM per archive (jar xf); jar is the fallback on a machine without it
if command -v unzip > /dev/null; then xzip() { unzip -q -o "$1" -d "$2"; }; else xzip() { (cd "$2" && jar xf "$1"); }; fi

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1; }

# 1. unpack every AAR; classes to classes/ (main) or test-classes/ (test-only)
declare -A PKG_DIR=()
for aar in "$OUT"/aar-files/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$AAR_DIR/$name
  mkdir -p "$d"
  xzip "$aar" "$d"
  if [ -e "$OUT/aar-files/main/$name.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -e "$j" ]; then xzip "$j" "$dest"; fi
  done
  PKG_DIR[$(pkg_of "$d")]=$d
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# 2. make aapt2-era AAR resources acceptable to aapt1
#    <id name="x"/>                          -> <item type="id" name="x"/>
#    <attr format=".." name="android:x"/>    -> <attr name="android:x"/> (no re-definition of framework attrs)
#    "@id/x" in layouts (forward refs)       -> "@+id/x"
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$AAR_DIR" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'

# 3. -S order: app res first (wins), then priority AARs, then the rest
S_ARGS=(-S "$APP_RES")
# the stand-ins' own resources (attrs their views read) come next
[ -d "$BASEDIR/stubs/res" ] && S_ARGS+=(-S "$BASEDIR/stubs/res")
declare -A SEEN=() CLASSES_ONLY=()
# the old support-library AARs are there for their classes only (Glide 3 names them): their res would clash with androidx's
for d in "$AAR_DIR"/com.android.support.*/ "$AAR_DIR"/android.arch.*/; do [ -d "$d" ] && CLASSES_ONLY[${d%/}]=1 && SEEN[${d%/}]=1; done
add_res() { local d=$1; [ -n "${SEEN[$d]:-}" ] && return; SEEN[$d]=1
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi; }
for p in $PRIORITY; do [ -n "${PKG_DIR[$p]:-}" ] && add_res "${PKG_DIR[$p]}"; done
for d in "$AAR_DIR"/*/; do add_res "${d%/}"; done

EXTRA_ARGS=()
[ -n "$EXTRA_OWN" ] && EXTRA_ARGS=(--extra-packages "$EXTRA_OWN")
# assets go inside the .ap_ (Robolectric reads them from there)
[ -d "$BASEDIR/src/main/assets" ] && EXTRA_ARGS+=(-A "$BASEDIR/src/main/assets")

# 4. aapt: resources.ap_ (arsc + compiled xml + binary manifest), R.java for app (+own libs), R.txt
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${S_ARGS[@]}" -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$APT_OUT" "${EXTRA_ARGS[@]}" \
  -F "$APT_OUT/resources.ap_"

# 5. one slim R per AAR package: the AAR's own R.txt symbols, with the final ids from the app's R.txt
#    (none for the classes-only AARs of step 3: their res is not merged)
for p in "${!PKG_DIR[@]}"; do
  d=${PKG_DIR[$p]}
  [ -n "${CLASSES_ONLY[$d]:-}" ] && continue
  [ -s "$d/R.txt" ] || continue
  [ "$p" = "$APP_PKG" ] && continue
  out=$GEN/${p//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" -v lib="$d/R.txt" '
    FNR == NR { # app R.txt: "<type> <class> <name> <value...>"
      k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      T[k] = $1; V[k] = v; next }
    { k = $2 " " $3
      if (!(k in T)) { missing++; next }  # e.g. symbols of an older appcompat the AAR was built against
      if (!(k in done)) { done[k] = 1; cls[$2] = cls[$2] "\n    public static " (T[k] == "int" ? "final int " : "final int[] ") $3 " = " (T[k] == "int" ? V[k] : "{" substr(V[k], 2, length(V[k]) - 2) "}") ";" } }
    END {
      print "/* generated by tools/android-res.sh from " FILENAME " */"
      print "package " pkg ";"
      print "public final class R {"
      for (c in cls) print "  public static final class " c " {" cls[c] "\n  }"
      print "}"
      if (missing) printf "android-res: %s: %d R.txt symbols absent from the merged resources (skipped)\n", pkg, missing > "/dev/stderr" }' "$APT_OUT/R.txt" "$d/R.txt" > "$out"
done

# 6. Robolectric "build system API" config (binary resources mode)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APT_OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res: ${#PKG_DIR[@]} AARs, $(( ${#S_ARGS[@]} / 2 )) res dirs, R for $(find "$GEN" -name R.java | wc -l) packages"
