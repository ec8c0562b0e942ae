#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars, then
# links the app's and the libraries' resources with Debian's aapt into R classes and the resource
# package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/tmp" \
    "$target/generated-sources/r" "$target/aar-res"

unpack() { # unpack <aar> <classes dir>
    local tmp
    tmp=$(mktemp -d)
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    echo "$tmp"
}

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
    tmp=$(unpack "$aar" "$target/classes")
    if [ -d "$tmp/res" ]; then
        name=$(basename "$aar" .aar)
        rm -rf "$target/aar-res/$name"
        mv "$tmp/res" "$target/aar-res/$name"
        # aapt rejects the <id name="x"/> form that some libraries use
        grep -rl '<id name=' "$target/aar-res/$name" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
        res_args+=(-S "$target/aar-res/$name")
        packages+=("$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
    rm -rf "$tmp"
done
for aar in "$target"/aars/test/*.aar; do
    rm -rf "$(unpack "$aar" "$target/test-classes")"
done

# What the data binding compiler does before aapt: each <layout> file loses its wrapper and <data>,
# its root is tagged layout/<name>_0 and each view with @{...} attributes binding_N, in document order
python3 - "$target/res" <<'EOF'
import glob, os, shutil, sys
import xml.etree.ElementTree as ET
android = 'http://schemas.android.com/apk/res/android'
for prefix, uri in (('android', android), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(prefix, uri)
tag = '{%s}tag' % android
shutil.rmtree(sys.argv[1], ignore_errors=True)
shutil.copytree('src/main/res', sys.argv[1])
for path in glob.glob(os.path.join(sys.argv[1], 'layout*', '*.xml')):
    top = ET.parse(path).getroot()
    if top.tag != 'layout':
        continue
    root = next(e for e in top if e.tag != 'data')
    root.set(tag, 'layout/%s_0' % os.path.basename(path)[:-4])
    n = 0
    for view in root.iter():
        bound = [name for name, value in view.attrib.items() if value.startswith('@{')]
        for name in bound:
            del view.attrib[name]
        if bound and view is not root:
            n += 1
            view.set(tag, 'binding_%d' % n)
    ET.ElementTree(root).write(path, encoding='utf-8', xml_declaration=True)
EOF

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$target/res" "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$target/resources.ap_
android_custom_package=com.pelletro.todogs
EOF
