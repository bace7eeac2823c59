#!/usr/bin/env python3
"""Unpacks the AAR libraries and builds the Android resources with Debian's aapt.

Maven runs this in generate-sources, after maven-dependency-plugin copied the AARs (see pom.xml):
  * each AAR's classes.jar and libs/*.jar are unzipped into target/classes, the folder that kotlinc,
    javac and surefire all see; the test-only AARs go into target/test-classes;
  * each AAR's res/ is copied, with the two fixes that aapt v1 needs, and compiled with src/main/res:
    aapt writes the app's R.java and the resource APK that Robolectric loads;
  * every library package gets its own R class: the names of its R.txt with the merged values;
  * the libraries' manifests are merged into the app's, as Android's build merges them: their
    permissions and the activities, services, receivers and providers they declare;
  * com/android/tools/test_config.properties tells Robolectric where the APK and manifest are.
"""
import os
import re
import shutil
import io
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
RES = os.path.join(BASE, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "org.app.batterydukan"
ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"


def unzip_jar(data, dest, skip_meta):
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or (skip_meta and name.startswith("META-INF/")):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(name))


def unpack(aar, classes_dir, skip_meta):
    """Unzips the classes of one AAR; returns (package, res folder or None, R.txt, manifest)."""
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as zf:
        names = zf.namelist()
        for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            unzip_jar(io.BytesIO(zf.read(jar)), classes_dir, skip_meta)
        manifest = zf.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        r_txt = zf.read("R.txt").decode() if "R.txt" in names else ""
        res_names = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res_names:
            return package, None, r_txt, manifest
        res_dir = os.path.join(TARGET, "aar-res", name)
        for n in res_names:
            path = os.path.join(res_dir, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = zf.read(n)
            if n.endswith(".xml"):
                data = fix_for_aapt(n, data.decode("utf-8")).encode("utf-8")
            with open(path, "wb") as out:
                out.write(data)
        return package, os.path.join(res_dir, "res"), r_txt, manifest


def merge_manifests(libraries, merged_path):
    """Writes the app's manifest with the permissions and components the libraries declare."""
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    tree = ET.parse(MANIFEST)
    root = tree.getroot()
    application = root.find("application")
    known = {e.get(ANDROID + "name"): e for e in root.iter()}
    for package, _, _, text in libraries:
        library = ET.fromstring(text.replace("${applicationId}", APP_PACKAGE))
        entries = [(root, e) for e in library if e.tag in ("permission", "uses-permission")]
        if library.find("application") is not None:
            entries += [(application, e) for e in library.find("application")
                        if e.tag in ("activity", "service", "receiver", "provider", "meta-data")]
        for parent, element in entries:
            name = element.get(ANDROID + "name")
            if name.startswith("."):
                name = package + name
                element.set(ANDROID + "name", name)
            if element.get(TOOLS + "node") == "remove":
                continue
            for e in element.iter():
                for attribute in [a for a in e.attrib if a.startswith(TOOLS)]:
                    del e.attrib[attribute]
            if name in known:
                # A component several libraries declare gets the meta-data of each of them.
                present = {c.get(ANDROID + "name") for c in known[name]}
                known[name].extend(c for c in element if c.get(ANDROID + "name") not in present)
                continue
            known[name] = element
            if parent is root:
                root.insert(list(root).index(application), element)
            else:
                parent.append(element)
    tree.write(merged_path, encoding="utf-8", xml_declaration=True)


def fix_for_aapt(name, text):
    if name.startswith("res/values"):
        # aapt v1 refuses a format on an android: attribute inside declare-styleable.
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    else:
        # aapt v1 refuses forward references written as @id/.
        text = text.replace('"@id/', '"@+id/')
    return text


def parse_r_txt(text):
    entries = {}
    for line in text.splitlines():
        m = re.match(r"(int(?:\[\])?) (\w+) (\w+) (.*)", line.strip())
        if m:
            entries[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return entries


def write_r(package, names, merged, gen_dir):
    types = {}
    for (rtype, rname) in names:
        if (rtype, rname) in merged:
            types.setdefault(rtype, []).append((rname, merged[(rtype, rname)]))
    if not types:
        return
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for rname, (jtype, value) in sorted(types[rtype]):
            value = value.replace("{", "new int[] {") if jtype == "int[]" else value
            lines.append("    public static final %s %s = %s;" % (jtype, rname, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen_dir, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as out:
        out.write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    gen = os.path.join(TARGET, "generated-sources", "r")
    symbols = os.path.join(TARGET, "r-txt")
    apk = os.path.join(TARGET, "resources.ap_")
    assets = os.path.join(TARGET, "assets")
    for d in (gen, symbols, os.path.join(TARGET, "aar-res")):
        shutil.rmtree(d, ignore_errors=True)
    for d in (gen, symbols, assets):
        os.makedirs(d, exist_ok=True)

    libraries = []
    aar_dir = os.path.join(TARGET, "aar")
    for aar in sorted(os.listdir(aar_dir)):
        libraries.append(unpack(os.path.join(aar_dir, aar), classes, False))
    test_dir = os.path.join(TARGET, "aar-test")
    for aar in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        unpack(os.path.join(test_dir, aar), test_classes, True)

    manifest = os.path.join(TARGET, "AndroidManifest.xml")
    merge_manifests(libraries, manifest)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "-S", RES]
    for _, res, _, _ in libraries:
        if res:
            command += ["-S", res]
    command += ["--output-text-symbols", symbols, "-J", gen, "-F", apk]
    result = subprocess.run(command, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    lines = [l for l in result.stdout.splitlines() if "nothing matches overlay file" not in l
             and "Ignoring" not in l]
    if lines:
        print("\n".join(lines))
    if result.returncode != 0:
        sys.exit("aapt failed")

    with open(os.path.join(symbols, "R.txt")) as f:
        merged = parse_r_txt(f.read())
    packages = {}
    for package, _, r_txt, _ in libraries:
        packages.setdefault(package, set()).update(parse_r_txt(r_txt))
    for package, names in packages.items():
        if package != APP_PACKAGE:
            write_r(package, names, merged, gen)

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as out:
        out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                  "android_custom_package=%s\n" % (apk, manifest, assets, APP_PACKAGE))


if __name__ == "__main__":
    main()
