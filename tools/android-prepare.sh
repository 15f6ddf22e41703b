#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build (no Android SDK, no Gradle).
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root, after
# maven-dependency-plugin wrote target/aars.txt and target/aars-test.txt (AAR files, Maven order).
#  1. unzips each AAR once into target/aar/<name>/ and copies the classes of its classes.jar
#     (and libs/*.jar) into target/classes (test-only AARs: target/test-classes);
#  2. runs aapt over src/main/res and every AAR's res/ (app first, then libraries in Maven's
#     order: for values, the first definition wins; styles of the same name are merged), and
#     writes R.java for the app and for every library package that has resources
#     (--extra-packages) into target/generated-sources/r, and target/resources.ap_ for Robolectric.
# Environment: AAPT, FRAMEWORK_RES, EXCLUDE_R_PACKAGES (comma list of packages whose R.java is
# checked in), PIN_R_FILES (colon list of checked-in R.java files whose ids aapt must reproduce).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXCLUDE_R_PACKAGES=${EXCLUDE_R_PACKAGES:-}
PIN_R_FILES=${PIN_R_FILES:-}
MANIFEST=src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-prepare: $AAPT not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES not found (apt-get install -y android-framework-res)" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"

# aapt 1 does not know some forms that aapt2 writes into AAR values files:
#   <id name="x"/>                               -> <item type="id" name="x"/>
#   <dimen name="x">30%</dimen>                  -> <item name="x" type="dimen" format="fraction">30%</item>
#   <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/> (in declare-styleable)
# and the framework it compiles against is API 29: resources for API 30+ (res/*-v30 ...) may name
# framework resources it lacks (@android:color/system_neutral1_1000), so they are dropped.
aapt1_compat() {
  local f
  rm -rf "$1"/res/*-v3[0-9] "$1"/res/*-v3[0-9]-* 2>/dev/null || true
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    perl -pi -e 's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
                 s{<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
                 s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*>)}{my $t = "$1$2"; $t =~ /name="android:/ ? $t : $&}ge' "$f"
  done
}

# unzip one AAR to target/aar/<file name>/ (once: res/ made aapt-1-compatible, classes.jar and
# libs/*.jar unzipped into classes/, support-library references rewritten to androidx) and copy
# its classes into $2; prints the folder
explode() {
  local aar=$1 dest=$2 dir j
  dir="$T/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir/classes"
    unzip -q -o "$aar" -d "$dir"
    aapt1_compat "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dir/classes"; fi
    done
    rm -f "$dir/classes/META-INF/MANIFEST.MF" "$dir/classes/module-info.class"
    # Jetifier's job in a Gradle build (arouter-api 1.5.2 calls android.support.v4.app.ActivityCompat)
    if grep -rlqE --include='*.class' 'android/support/(v4/app/(ActivityCompat|ActivityOptionsCompat|Fragment)|annotation/)' "$dir/classes"; then
      java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
           --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED \
           tools/Jetify.java "$dir/classes" >&2
    fi
    touch "$dir/.done"
  fi
  cp -r "$dir/classes/." "$dest/"
  echo "$dir"
}

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }

MAIN_AARS=$(split "$T/aars.txt")
RES_DIRS=()
PKGS=()
for aar in $MAIN_AARS; do
  dir=$(explode "$aar" "$T/classes")
  [ -d "$dir/res" ] && RES_DIRS+=("$dir/res")
  # a library has an R class only if it has resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case ",$EXCLUDE_R_PACKAGES," in *",$pkg,"*) ;; *) PKGS+=("$pkg") ;; esac
  fi
done
for aar in $(split "$T/aars-test.txt"); do
  grep -qxF "$aar" <<<"$MAIN_AARS" || explode "$aar" "$T/test-classes" >/dev/null
done

# aapt 1 rejects a forward reference (@id/x before @+id/x in one layout), which aapt2 allows:
# declare every @+id of the app and the libraries in a generated values file.
GEN_RES="$T/generated-res"
rm -rf "$GEN_RES"; mkdir -p "$GEN_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "${RES_DIRS[@]}" | sed 's|@+id/||' | sort -u \
    | sed 's|.*|    <item type="id" name="&"/>|'
  echo '</resources>'
} > "$GEN_RES/values/ids.xml"

S_ARGS=(-S src/main/res)
for d in "${RES_DIRS[@]}" "$GEN_RES"; do S_ARGS+=(-S "$d"); done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt_package() { "$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" \
  "${S_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK_RES" "$@"; }

# Pinned ids: keep the ids of checked-in R.java files (PIN_R_FILES) with a generated public.xml.
# aapt 1 aborts ("First type is not attr!") when type 0x01 holds anything but attr, so when attr
# is pinned elsewhere every type gets a <public> entry and 0x01 stays empty.
if [ -n "$PIN_R_FILES" ]; then
  rm -rf "$T/aapt-pass1"; mkdir -p "$T/aapt-pass1"
  aapt_package -J "$T/aapt-pass1"
  APP_R=$(find "$T/aapt-pass1" -name R.java | head -1)
  IFS=: read -r -a pinfiles <<<"$PIN_R_FILES"
  perl -e '
    my (%pinned, %usedType, @out);
    my ($appR, @pinFiles) = @ARGV;
    for my $f (@pinFiles) {
      open my $h, "<", $f or die "$f: $!"; my $t = "";
      while (<$h>) {
        if (/\bclass\s+(\w+)\s*\{/) { $t = $1; next }
        next if $t eq "styleable" || $t eq "R";
        if (/\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/) {
          my ($n, $raw) = ($1, $2); my $v = $raw =~ /^0x/ ? hex($raw) : $raw;
          $n =~ s/_/./g if $t eq "style";
          push @out, sprintf(q{    <public type="%s" name="%s" id="0x%08x"/>}, $t, $n, $v);
          $pinned{$t} = 1; $usedType{($v >> 16) & 0xff} = 1;
        }
      }
    }
    my $next = 2;   # 0x01 stays empty unless attr is pinned there
    open my $h, "<", $appR or die "$appR: $!"; my ($t, %done) = ("");
    while (<$h>) {
      if (/\bclass\s+(\w+)\s*\{/) { $t = $1; next }
      next if $t eq "styleable" || $t eq "R" || $pinned{$t} || $done{$t};
      if (/\bint\s+(\w+)\s*=\s*0x7f/) {
        my $n = $1; $n =~ s/_/./g if $t eq "style";
        $next++ while $usedType{$next};
        push @out, sprintf(q{    <public type="%s" name="%s" id="0x7f%02x0000"/>}, $t, $n, $next);
        $usedType{$next} = 1; $done{$t} = 1;
      }
    }
    print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n}, join("\n", @out), "\n</resources>\n";
  ' "$APP_R" "${pinfiles[@]}" > "$GEN_RES/values/public.xml"
fi

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt_package -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
echo "android-prepare: $(wc -w <<<"$MAIN_AARS") AARs; R.java for the app and ${#PKGS[@]} library packages"

