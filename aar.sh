# Unpacks the AARs (args) into target/classes and makes R with Debian's aapt.
set -e
t=target; rm -rf $t/aar $t/gen; mkdir -p $t/aar $t/classes $t/gen
s="-S src/main/res"; p=
for a; do d=$t/aar/$(basename $a); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $t/classes; done
  [ ! -d $d/res ] || { find $d/res -name '*.xml' -exec sed -i '/<attr name="android:lStar"/d; s/<id name=/<item type="id" name=/' {} +; s="$s -S $d/res"; }
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m -M src/main/AndroidManifest.xml $s --auto-add-overlay --extra-packages ${p#:} -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.ap_
