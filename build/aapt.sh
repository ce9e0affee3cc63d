#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR (direct and transitive) into $TARGET/aars/.
#  1. unpacks each AAR to $TARGET/aars/<artifactId>-<version>/, patches its res/ for aapt v1, and
#     puts its classes.jar (and libs/*.jar) into $TARGET/classes, so kotlinc, javac and surefire
#     see them (target/classes is on every class path Maven builds);
#  2. runs Debian's aapt (v1) over the app's res + every AAR's res -> R.java for the app package
#     and every library package, and a resource APK;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
BASE=${1:?basedir}
TARGET=${2:-$BASE/target}
AARS=$TARGET/aars
CLASSES=$TARGET/classes
RDIR=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MAX_API=${AAPT_MAX_API:-29}   # API level of Debian's framework-res.apk

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$RDIR"

# 1. unpack AARs, classes -> target/classes
for a in "$AARS"/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  # aapt v1 doesn't know four things AGP writes into an AAR's values*.xml:
  #  - the <id name="x"/> shorthand (aapt v1 wants <item type="id" name="x"/>);
  #  - a format= on a framework attr re-declared in a styleable (<attr format="dimension"
  #    name="android:translationX"/>): "Attribute android:... has already been defined";
  #  - a fraction in a <dimen> (material: <dimen name="m3_fab_corner_size">30%</dimen>):
  #    "Fraction types not allowed" -> <item type="dimen" format="fraction">;
  #  - forward references "@id/x" to an id declared later in the same layout (aapt v1 wants
  #    "@+id/x" at the first use: "No resource found that matches the given name").
  if [ -d "$d/res" ]; then
    # res dirs for a platform newer than the framework-res we link against (material 1.6.0 has
    # values-v31 naming @android:color/system_neutral1_1000, API 31) can't link: drop them.
    for q in "$d"/res/*-v[0-9]*; do
      [ -d "$q" ] || continue
      v=${q##*-v}; [[ $v =~ ^[0-9]+$ ]] && [ "$v" -gt "$MAX_API" ] && rm -rf "$q"
    done
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
      s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<dimen\s+name="([^"]*)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
      s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  fi
done
for d in "$AARS"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$CLASSES"
  done
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# 2. resources. App res first: with aapt v1 the first -S that defines a resource wins.
# (No resource is defined in two of the libraries of this set, so their order doesn't matter.)
args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AARS"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then args+=(-S "${d}res"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")

rm -rf "$RDIR" && mkdir -p "$RDIR"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" \
  --extra-packages "$extra" \
  -J "$RDIR" -F "$APK"

# 3. Robolectric: binary resources from the APK aapt made
appPkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$appPkg
PROPS
echo "aapt: $(( ${#args[@]} / 2 )) res dirs, ${#pkgs[@]} library packages -> $APK"
