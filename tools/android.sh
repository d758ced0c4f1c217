#!/usr/bin/env bash
# Android build steps Maven cannot do by itself.
#   tools/android.sh setup                      install aapt + framework-res.apk (Debian packages aapt,
#                                               android-framework-res; prepare calls it when they are missing and we are root)
#   tools/android.sh prepare BASEDIR TARGET FW  run by Maven (exec-maven-plugin, generate-sources) after copy-aars
set -euo pipefail

cmd=${1:-}
case "$cmd" in
setup)
  if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq
    apt-get install -y -qq aapt android-framework-res >/dev/null
  fi
  ;;
prepare)
  base=$2; target=$3; fw=$4
  aar=$target/aar

  # 0. The sources that are built: src/main/java less the first commit's files listed in
  #    tools/left-out.txt (paths or globs under src/main/java; README says why each is out).
  python3 - "$base/src/main/java" "$target/app-src" "$base/tools/left-out.txt" <<'PY'
import sys, os, shutil, fnmatch
src, out, listing = sys.argv[1:4]
pats = [l.split('#')[0].strip() for l in open(listing, encoding='utf-8')]
pats = [p for p in pats if p]
shutil.rmtree(out, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if any(fnmatch.fnmatchcase(rel, p) for p in pats): continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
PY
  if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
    # a fresh machine (CI): install the two Debian packages when we may, else say what is missing
    if [ "$(id -u)" = 0 ]; then bash "$0" setup
    else echo "aapt or $fw missing: run 'sudo bash tools/android.sh setup'" >&2; exit 1; fi
  fi

  # 1. Unzip each AAR (copied by maven-dependency-plugin to target/aar/{compile,test}/*.aar) to
  #    target/aar/{compile,test}/<name>/ and merge the classes of each scope into target/aar/classes-<scope>/.
  #    META-INF/*.kotlin_module must stay (kotlinc finds top-level functions through it); module-info
  #    and multi-release parts must go (javac would see a module).
  # Styleables may list framework attributes newer than framework-res.apk (androidx.core: android:lStar,
  # API 31), which aapt cannot resolve: they are dropped here, and after aapt R.styleable.X_android_attr
  # is made to point at the library's own attribute of that name (X_attr), which the library reads as fallback.
  fwattrs=$aar/framework-attrs.txt
  [ -s "$fwattrs" ] || aapt dump resources "$fw" | grep -o 'android:attr/[A-Za-z_0-9]*' | sed 's#android:attr/##' | sort -u > "$fwattrs"
  stamp=$aar/.merged
  sig=$(cd "$aar" && ls -l */*.aar | md5sum | cut -d' ' -f1)
  if [ "$(cat "$stamp" 2>/dev/null)" != "$sig" ] || [ ! -d "$aar/classes-compile" ]; then
    : > "$aar/dropped-attrs.txt"
    for scope in compile test; do
      out=$aar/classes-$scope
      rm -rf "$out"; mkdir -p "$out"
      [ -d "$aar/$scope" ] || continue
      for f in "$aar/$scope"/*.aar; do
        d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
        unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' >/dev/null 2>&1 || true
        if [ -d "$d/res" ]; then
          # framework-res.apk is Android 10 (API 29): resources for API 30+ use attributes it lacks
          find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
          # aapt (v1) does not know aapt2's <id name="x"/> shorthand
          find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
          for a in $( (grep -rho '<attr name="android:[A-Za-z_0-9]*"' "$d"/res/values* 2>/dev/null || true) | sed 's/.*android://; s/"//' | sort -u | comm -23 - "$fwattrs"); do
            sed -i "/<attr name=\"android:$a\"\/>/d" "$d"/res/values*/*.xml; echo "$a" >> "$aar/dropped-attrs.txt"
          done
        fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
          [ -f "$j" ] || continue
          unzip -qo "$j" -d "$out" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 'META-INF/services/*' >/dev/null 2>&1
          # service registrations from several AARs must be concatenated, not overwritten
          for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
            mkdir -p "$out/META-INF/services"; unzip -p "$j" "$s" >> "$out/$s"; echo >> "$out/$s"
          done
        done
      done
    done
    echo "$sig" > "$stamp"
  fi
  # The AAR classes go on the class path by being in the output directories, which are rebuilt from them
  # on every build: stale app classes there would mislead kapt/Hilt (a processed-root marker from the
  # previous build stops Hilt from generating its components again).
  rm -rf "$target/classes" "$target/test-classes"
  cp -a "$aar/classes-compile" "$target/classes"
  cp -a "$aar/classes-test" "$target/test-classes"

  # 2. Manifest: the app's manifest plus what the AARs declare (permissions, activities, services,
  #    receivers, providers; InitializationProvider meta-data are merged by name), honouring
  #    tools:node="remove" in the app's manifest - the part of the Android Gradle plugin's merger that
  #    Robolectric needs (WorkManager/startup initializers, ui-test-manifest's ComponentActivity).
  python3 - "$base/src/main/AndroidManifest.xml" "$target/robolectric/AndroidManifest.xml" "$aar"/compile/*/AndroidManifest.xml "$aar"/test/*/AndroidManifest.xml <<'PY'
import sys, re, copy, os, xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'; T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1]); ET.register_namespace('tools', T[1:-1])
app_path, out_path, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
text = open(app_path, encoding='utf-8').read()
pkg = re.search(r'package="([^"]+)"', text).group(1)
def load(path):
    return ET.fromstring(open(path, encoding='utf-8').read().replace('${applicationId}', pkg).encode())
app = load(app_path)
application = app.find('application')
if application is None: application = ET.SubElement(app, 'application')
def key(e): return (e.tag, e.get(A + 'name'))
for lib in libs:
    m = load(lib)
    for e in m:
        if e.tag in ('uses-permission', 'permission', 'uses-feature') and key(e) not in {key(x) for x in app}:
            app.insert(list(app).index(application), copy.deepcopy(e))
    la = m.find('application')
    for e in (la if la is not None else []):
        have = {key(x): x for x in application}
        if key(e) not in have:
            application.append(copy.deepcopy(e)); continue
        mine = have[key(e)]
        if mine.get(T + 'node') == 'remove': continue
        names = {key(x) for x in mine}
        for c in e:
            if c.tag == 'meta-data' and key(c) not in names: mine.append(copy.deepcopy(c))
def prune(e):
    for c in list(e):
        if c.get(T + 'node') in ('remove', 'removeAll'): e.remove(c)
        else: prune(c)
    for k in [k for k in e.attrib if k.startswith(T)]: del e.attrib[k]
prune(app)
os.makedirs(os.path.dirname(out_path), exist_ok=True)
ET.ElementTree(app).write(out_path, encoding='utf-8', xml_declaration=True)
PY

  # 3. Resources: one aapt run over the app's res and every AAR's res (app first = wins),
  #    giving R.java for the app package and every library package (same ids everywhere),
  #    and the binary resources APK (resources.arsc + manifest) that Robolectric loads.
  res=(-S "$base/src/main/res"); pkgs=()
  for d in "$aar"/compile/*/ "$aar"/test/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    [ -s "$d/R.txt" ] || [ -d "$d/res" ] || continue
    [ -d "$d/res" ] && res+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  gen=$target/generated-sources/aapt
  rm -rf "$gen"; mkdir -p "$gen"
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$target/robolectric/AndroidManifest.xml" "${res[@]}" -I "$fw" \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/robolectric/resources.ap_"
  for a in $(cat "$aar/dropped-attrs.txt"); do
    find "$gen" -name R.java -exec sed -i -E "s/^( *public static final int )([A-Za-z_0-9]+)_$a = ([0-9]+);/&\n\1\2_android_$a = \3;/" {} +
  done

  # 4. Tell Robolectric where the binary resources are (what the Android Gradle plugin writes for it)
  mkdir -p "$target/test-classes/com/android/tools"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$target/robolectric/AndroidManifest.xml
android_resource_apk=$target/robolectric/resources.ap_
android_custom_package=$pkg
PROPS
  ;;
*)
  echo "usage: $0 setup | prepare BASEDIR TARGET FRAMEWORK_RES_APK" >&2; exit 2;;
esac
