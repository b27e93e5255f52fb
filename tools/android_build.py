#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources): unpacks the AARs that Maven resolved,
links the resources with Debian's aapt (the app's R, one R per library, target/resources.ap_),
packs the assets (math.js from npm's mathjs) and writes Robolectric's test_config.properties."""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MATHJS = "mathjs@11.11.0"


def read_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aars", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                        z.extract(entry, classes_dir)
    return out


def fix_resources(src, dst, macros):
    """Copies an AAR's res folder with the rewrites that aapt v1 needs."""
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        if re.search(r"-v(3\d|[4-9]\d)\b", rel):
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            text = open(os.path.join(root, f), "rb").read()
            if f.endswith(".xml"):
                s = text.decode("utf-8")
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr name="(android:[A-Za-z]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[A-Za-z]+)"\s*/>', r'<attr name="\1"/>', s)
                s = s.replace('"@id/', '"@+id/')
                s = s.replace("android:lStar", "lStar")
                s = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2%</item>', s)
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
                for k, v in macros.items():
                    s = s.replace("@macro/" + k, v)
                text = s.encode("utf-8")
            open(os.path.join(dst, rel, f), "wb").write(text)
    return dst


def symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries, gen):
    by_type = {}
    for (typ, name), (kind, value) in sorted(entries.items()):
        by_type.setdefault(typ, []).append((kind, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ, items in sorted(by_type.items()):
        lines.append("  public static final class %s {" % typ)
        for kind, name, value in items:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    aars = read_list("aars.txt")
    res_dirs, libraries = [], []
    for aar in aars:
        out = unpack(aar, classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        manifest = os.path.join(out, "AndroidManifest.xml")
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(manifest) and os.path.exists(rtxt):
            package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
            libraries.append((package, rtxt))
    for aar in read_list("test-aars.txt"):
        if aar not in aars:
            unpack(aar, test_classes)

    macros = {}
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    fixed = []
    for i, res in enumerate(res_dirs):
        dst = os.path.join(T, "res-fixed", "%02d-%s" % (i, os.path.basename(os.path.dirname(res))))
        if not os.path.isdir(dst):
            fix_resources(res, dst, macros)
        fixed.append(dst)
    # lStar (core >= 1.7) is re-declared as the app's own attr so that references link
    own_attrs = os.path.join(T, "res-fixed", "attrs-extra", "values")
    os.makedirs(own_attrs, exist_ok=True)
    open(os.path.join(own_attrs, "attrs.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/></resources>\n')

    assets = os.path.join(T, "assets")
    os.makedirs(assets, exist_ok=True)
    own_assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(own_assets):
        shutil.copytree(own_assets, assets, dirs_exist_ok=True)
    if not os.path.exists(os.path.join(assets, "math.js")):
        npm = os.path.join(T, "npm")
        os.makedirs(npm, exist_ok=True)
        tgz = subprocess.run(["npm", "pack", MATHJS, "--silent"], cwd=npm, check=True,
                             capture_output=True, text=True).stdout.strip().splitlines()[-1]
        subprocess.run(["tar", "xzf", tgz, "package/lib/browser/math.js"], cwd=npm, check=True)
        shutil.copy(os.path.join(npm, "package/lib/browser/math.js"), os.path.join(assets, "math.js"))

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(BASE, "src/main/res")]
    for d in fixed + [os.path.dirname(own_attrs)]:
        cmd += ["-S", d]
    cmd += ["-A", assets, "-J", gen, "--output-text-symbols", T,
            "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    linked = symbols(os.path.join(T, "R.txt"))
    done = {"com.quavivio.mathfactor"}
    for package, rtxt in libraries:
        if package in done:
            continue
        done.add(package)
        entries = {key: linked[key] for key in symbols(rtxt) if key in linked}
        # android:lStar was linked as the app's lStar: its styleable index keeps the old name too
        for typ, name in symbols(rtxt):
            if "_android_lStar" in name and (typ, name.replace("_android_", "_")) in linked:
                entries[(typ, name)] = linked[(typ, name.replace("_android_", "_"))]
        write_r(package, entries, gen)

    config = os.path.join(test_classes, "com/android/tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
        "android_custom_package=com.quavivio.mathfactor\n"
        % (os.path.join(T, "resources.ap_"), os.path.join(BASE, "src/main/AndroidManifest.xml"), assets))


if __name__ == "__main__":
    main()
