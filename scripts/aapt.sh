#!/usr/bin/env bash
# aapt.sh <basedir> <builddir> <app-package>: R classes for the app and its libraries, the .ap_ that Robolectric reads,
# and the AARs' classes in <builddir>/classes
set -euo pipefail
base=$1; out=$2; pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/classes" "$aars"
# unzip each copied .aar (once, or when the .aar is newer) into target/aars/<name>
for a in "$out"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$aars/$n" ] || [ "$a" -nt "$aars/$n" ]; then
    rm -rf "$aars/$n"; mkdir -p "$aars/$n"
    unzip -q -o "$a" -d "$aars/$n" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    # aapt2-only syntax that aapt 1 rejects:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> in a styleable (format on a framework attr = redefinition)
    if [ -d "$aars/$n/res" ]; then
      find "$aars/$n/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      #  forward references "@id/x" (aapt2 resolves them, aapt 1 does not) -> "@+id/x"
      find "$aars/$n/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  fi
done
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # an R class is only needed for libraries that have resources (non-empty R.txt)
    [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # library classes -> target/classes (once per AAR)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    stamp="$out/aars/.$(basename "$d")-$(basename "$j").stamp"
    if [ ! -f "$stamp" ] || [ "$j" -nt "$stamp" ]; then
      unzip -q -o "$j" -x 'META-INF/*' -d "$out/classes" 2>/dev/null || unzip -q -o "$j" -d "$out/classes"
      touch "$stamp"
    fi
  done
done
# packages of the code whose R classes are imported (library code kept as source, stand-in modules)
pkgs+=(com.luck.picture.lib com.zaaach.citypicker com.flyco.tablayout com.aliyun.svideo.base com.aliyun.svideo.editor com.aliyun.svideo.record com.aliyun.apsara.alivclittlevideo)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
# up-to-date check: skip aapt (and keep R.java timestamps, so javac need not recompile) when nothing changed
apk="$out/$pkg.ap_"
if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" "$out/aar-files" "$0" -newer "$apk" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$gen"; mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$fw" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$out/$pkg.ap_"
