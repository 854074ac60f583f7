#!/usr/bin/env bash
# Unpacks the .aar dependencies (classes into target/classes), then runs Debian's aapt over the app's
# res/ and every .aar's res/: R.java for the app, for each library package and for every package whose R
# the code imports, and the resource apk that Robolectric loads (named in test_config.properties).
set -euo pipefail
target=$1 app_package=$2
base=$(cd "$(dirname "$0")/.." && pwd)
# packages of the project whose R the sources import
own_packages=(com.lanlatra.basic com.lanlatra.simple_skin_lib com.lanlatra.novel.modules_index
  com.lanlatra.novel.modules_bookstore com.lanlatra.novel.modules_reader com.lanlatra.novel.modules_user
  com.lanlatra.novel.modules_bookshelf com.lanlatra.novel.modules_search com.lanlatra.baidu_tts_lib
  app.novel.index.res com.taltetro.ad.sdk)

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=("${own_packages[@]}")
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [[ ! -d $dir || $aar -nt $dir ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
      # Kotlin finds top-level functions of a library through its module file
      [[ -f $jar ]] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    done
    touch "$dir"
  fi
  # the support library is on the classpath for ARouter's ActivityCompat only; its resources clash with AndroidX
  [[ $name == support-* ]] && continue
  [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package "$app_package" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
