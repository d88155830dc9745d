#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh TARGET_DIR MANIFEST RES_DIR EXTRA_PACKAGES R2_PACKAGES
#
# Input : TARGET_DIR/aars/*.aar  (put there fresh on every build by maven-dependency-plugin
#                                 copy-dependencies, includeTypes=aar, prependGroupId=true)
# Output: TARGET_DIR/classes/...                      every AAR's classes.jar (and libs/*.jar), unpacked
#         TARGET_DIR/generated-sources/r/**/R.java    R for the manifest package, EXTRA_PACKAGES and each AAR package
#         TARGET_DIR/generated-sources/r/**/R2.java   copy of R named R2 for each of R2_PACKAGES (ButterKnife)
#         TARGET_DIR/resources.ap_                    compiled resources (resources.arsc + binary XML) for Robolectric
#         TARGET_DIR/test-classes/com/android/tools/test_config.properties   Robolectric's build-system API file
#
# Needs Debian's packages aapt and android-framework-res (apt-get install aapt android-framework-res),
# plus unzip and perl.
set -euo pipefail

T=$1
MANIFEST=$2
APP_RES=$3
EXTRA=${4:-}
R2PKGS=${5:-}

FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
AARS=$T/aars
EXP=$T/aar
CLASSES=$T/classes
STAMPS=$CLASSES/.aar-stamps
GEN=$T/generated-sources/r
APK=$T/resources.ap_
CFG_DIR=$T/test-classes/com/android/tools

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
for tool in unzip perl; do
  command -v $tool >/dev/null || { echo "android-res.sh: $tool not found" >&2; exit 1; }
done

shopt -s nullglob
aars=("$AARS"/*.aar)

# A changed set of AARs (a version bump, a removed library) leaves stale classes behind: start over.
aar_set=$(for a in "${aars[@]}"; do basename "$a"; done | sort)
if [ -f "$STAMPS/SET" ] && [ "$(cat "$STAMPS/SET")" != "$aar_set" ]; then
  echo "android-res.sh: the set of AARs changed, unpacking them again"
  rm -rf "$CLASSES" "$EXP"
fi
mkdir -p "$EXP" "$STAMPS" "$GEN" "$CFG_DIR"

res_args=(-S "$APP_RES")
asset_dirs=()
[ -d "$(dirname "$MANIFEST")/assets" ] && asset_dirs+=("$(dirname "$MANIFEST")/assets")
pkgs=()
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  d=$EXP/$name
  if [ ! -f "$STAMPS/$name" ] || [ ! -d "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    # Library classes go straight into target/classes: they are then on kotlinc's and javac's classpath
    # and on every test/run classpath with no extra plumbing. META-INF/*.kotlin_module must come along
    # (kotlinc needs it to find top-level functions such as androidx.core.os.bundleOf).
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"
    done
    # aapt2-era values that aapt v1 rejects:
    #  - a format on a framework attr inside <declare-styleable> ("Attribute "android:translationZ" has
    #    already been defined"): dropped, it cannot change a framework attr anyway;
    #  - <id name="x"/> ("Found tag id where item is expected"): written as <item type="id" name="x"/>.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$STAMPS/$name"
  fi
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_dirs+=("$d/assets")
  # a library whose R.txt is non-empty reads its own R class (androidx.core.R, ...) at run time
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
echo "$aar_set" > "$STAMPS/SET"

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
IFS=: read -r -a extra_arr <<< "$EXTRA"
all_extra=$( { printf '%s\n' "${extra_arr[@]}" "${pkgs[@]}"; } | grep -vx "$app_pkg" | grep . | sort -u | paste -sd: -)

asset_args=()
for a in "${asset_dirs[@]}"; do asset_args+=(-A "$a"); done

# Skip aapt when neither the inputs' list nor any app resource changed since the last run.
argsfile=$T/.android-res.args
args_now="$MANIFEST|${res_args[*]}|${asset_args[*]}|$all_extra|$R2PKGS"
if [ -f "$APK" ] && [ -f "$GEN/${app_pkg//.//}/R.java" ] && [ -f "$argsfile" ] && [ "$(cat "$argsfile")" = "$args_now" ] \
   && [ -z "$(find "$MANIFEST" "$APP_RES" "${asset_dirs[@]}" -newer "$APK" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: resources up to date"
else
  rm -rf "$GEN"; mkdir -p "$GEN"
  # -S order: app first (it wins), then libraries (overlays, --auto-add-overlay).
  # aapt emits public static final int fields (no --non-constant-id), so R2 can be a plain copy.
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
      -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
      --extra-packages "$all_extra" \
      --min-sdk-version 21 --target-sdk-version 34 \
      -J "$GEN" -F "$APK"
  # aapt's javadoc makes each R.java ~6x bigger, and every package gets a full copy: strip comments
  find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s/\n\s*\n/\n/g' {} +
  # ButterKnife: R2 = R under another class name (its fields are already compile-time constants)
  for p in ${R2PKGS//:/ }; do
    src=$GEN/${p//.//}/R.java
    [ -f "$src" ] || { echo "android-res.sh: no R.java for R2 package $p (list it in the extra packages)" >&2; exit 1; }
    sed -e 's/^public final class R {/public final class R2 {/' "$src" > "$GEN/${p//.//}/R2.java"
  done
  echo "$args_now" > "$argsfile"
  echo "android-res.sh: R for $app_pkg and $(echo "$all_extra" | tr ':' '\n' | grep -c .) more packages, $(( ${#res_args[@]} / 2 )) res dirs, R2 for: ${R2PKGS:-none}"
fi

# Robolectric (binary resources mode) reads this file from the test classpath (keys read by 4.18.1's
# org.robolectric.internal.DefaultManifestFactory).
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF
