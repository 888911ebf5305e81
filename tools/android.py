#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

Maven puts no AAR on a class path and has no aapt step, so this script:
- links src/main/java (and stubs/java) less the files named in build-excludes.txt into OUT/src;
- unzips each AAR's classes.jar and libs/*.jar into target/classes (target/test-classes for the
  test AARs);
- merges the app manifest with the components of the AARs' manifests;
- runs Debian's aapt over src/main/res with every AAR's res/ as overlays, giving resources.ap_
  and the app's R.java, and writes each library's R class from its R.txt with the ids of that run;
- writes com/android/tools/test_config.properties, which Robolectric reads.
Usage: android.py PROJECT_DIR OUT_DIR
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

project, out = sys.argv[1], sys.argv[2]
target = os.path.dirname(out)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
A = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", TOOLS[1:-1])


def is_test_aar(path):
    return "/androidx/test/" in path or "/ui-test" in path


def link_sources():
    excluded = set()
    listing = os.path.join(project, "build-excludes.txt")
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip() and not l.startswith("#")}
    dest = os.path.join(out, "src")
    shutil.rmtree(dest, ignore_errors=True)
    for root in ("src/main/java", "stubs/java"):
        base = os.path.join(project, root)
        for dirpath, _, files in os.walk(base):
            for f in files:
                full = os.path.join(dirpath, f)
                rel = os.path.relpath(full, project)
                if rel in excluded or not f.endswith((".kt", ".java")):
                    continue
                link = os.path.join(dest, os.path.relpath(full, base))
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(full, link)


def aars():
    found = []
    for dirpath, _, files in os.walk(os.path.join(out, "aars")):
        found += [os.path.join(dirpath, f) for f in files if f.endswith(".aar")]
    return sorted(found)


def unzip_classes(aar, name):
    classes = os.path.join(target, "test-classes" if is_test_aar(aar) else "classes")
    stamp = os.path.join(out, "unzipped", name)
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.isdir(classes):
        return
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                tmp = os.path.join(out, "tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(tmp) as jar:
                    for member in jar.namelist():
                        if member.endswith(".class") or (not member.endswith("/")
                                                         and not member.startswith("META-INF/")):
                            jar.extract(member, classes)
                        elif member.startswith("META-INF/") and member.endswith(".kotlin_module"):
                            jar.extract(member, classes)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").close()


def dedupe_attrs(match):
    seen, lines = set(), []
    for line in match.group(0).split("\n"):
        attr = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
        if attr and attr.group(1) in seen:
            continue
        seen.add(attr.group(1) if attr else None)
        lines.append(line)
    return "\n".join(lines)


def fix_res(src, dest):
    """Copies an AAR's res/ for aapt 29, which knows no <id> tag, no <macro> (aapt2's), no
    android:lStar (API 31), no folder past v29 and no attribute named twice in one declare-styleable."""
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                text = open(os.path.join(dirpath, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for dirpath, _, files in os.walk(src):
        version = re.search(r"-v(\d+)$", dirpath)
        if version and int(version.group(1)) > 29:
            continue  # linked against API 29: newer folders name what it doesn't hold
        for f in files:
            full = os.path.join(dirpath, f)
            to = os.path.join(dest, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(to), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(full, to)
                continue
            text = open(full, encoding="utf-8").read()
            text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
            text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = text.replace('"@id/', '"@+id/')  # aapt 29 takes no id used before its @+id
            open(to, "w", encoding="utf-8").write(text)


def merge_manifest(libs):
    tree = ET.parse(os.path.join(project, "src/main/AndroidManifest.xml"))
    root = tree.getroot()
    app = root.find("application")
    names = {e.get(A + "name"): e for e in app}
    perms = {e.get(A + "name") for e in root.findall("uses-permission")}
    for pkg, manifest in libs:
        text = open(manifest, encoding="utf-8").read()
        lib = ET.fromstring(text.replace("${applicationId}", root.get("package")))
        for perm in lib.findall("uses-permission"):
            if perm.get(A + "name") not in perms:
                perms.add(perm.get(A + "name"))
                root.insert(0, perm)
        lapp = lib.find("application")
        if lapp is None:
            continue
        for comp in lapp:
            if comp.tag not in ("activity", "activity-alias", "service", "receiver", "provider"):
                continue
            if comp.get(TOOLS + "node") == "remove":
                continue
            name = comp.get(A + "name")
            if name.startswith("."):
                name = pkg + name
                comp.set(A + "name", name)
            if name in names:
                known = {c.get(A + "name") for c in names[name]}
                names[name].extend(c for c in comp if c.get(A + "name") not in known)
            else:
                names[name] = comp
                app.append(comp)
    merged = os.path.join(out, "AndroidManifest.xml")
    tree.write(merged, encoding="utf-8", xml_declaration=True)
    return merged


def read_r_fully(path):
    text = open(path, encoding="utf-8").read()
    table = {}
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        fields = table.setdefault(cls.group(1), {})
        for f in re.finditer(r"public static final int(?:\[\])? (\w+)\s*=\s*(.*?);", cls.group(2), re.S):
            fields[f.group(1)] = f.group(2).strip()
    return table


def write_library_r(pkg, rtxt, table, written):
    if pkg in written:
        return
    written.add(pkg)
    kinds = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        array, kind, name = parts[0] == "int[]", parts[1], parts[2]
        value = table.get(kind, {}).get(name)
        if value is None and kind == "styleable" and "_android_lStar" in name:
            value = table[kind].get(name.replace("_android_lStar", "_lStar"), "0")
        if value is None:
            value = "{}" if array else "0"
        kinds.setdefault(kind, []).append(("int[] " if array else "int ") + name + " = " + value)
    path = os.path.join(out, "r", *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"/* Written by tools/android.py from R.txt. */\npackage {pkg};\n\npublic final class R {{\n")
        for kind, fields in kinds.items():
            f.write(f"  public static final class {kind} {{\n")
            f.writelines(f"    public static {field};\n" for field in fields)
            f.write("  }\n")
        f.write("}\n")


def main():
    link_sources()
    libs, res_dirs, rtxts = [], [], []
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        unzip_classes(aar, name)
        with zipfile.ZipFile(aar) as z:
            entries = z.namelist()
            pkg = ET.fromstring(z.read("AndroidManifest.xml")).get("package")
            lib_dir = os.path.join(out, "libs", name)
            if not os.path.isdir(lib_dir):
                for entry in entries:
                    if entry == "AndroidManifest.xml" or entry == "R.txt":
                        z.extract(entry, lib_dir)
                res = [e for e in entries if e.startswith("res/") and not e.endswith("/")]
                if res:
                    tmp = os.path.join(out, "tmp-res")
                    shutil.rmtree(tmp, ignore_errors=True)
                    for e in res:
                        z.extract(e, tmp)
                    fix_res(os.path.join(tmp, "res"), os.path.join(lib_dir, "res"))
        libs.append((pkg, os.path.join(lib_dir, "AndroidManifest.xml")))
        if os.path.isdir(os.path.join(lib_dir, "res")):
            res_dirs.append(os.path.join(lib_dir, "res"))
        if os.path.exists(os.path.join(lib_dir, "R.txt")):
            rtxts.append((pkg, os.path.join(lib_dir, "R.txt")))
    manifest = merge_manifest(libs)
    rdir = os.path.join(out, "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(out, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-I", FRAMEWORK, "-J", rdir, "-F", apk, "-S", os.path.join(project, "src/main/res"),
           "--extra-packages", "se.norsazo.player.ui"]  # the player's own module R (its files import it)
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(project, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    app_pkg = ET.parse(manifest).getroot().get("package")
    table = read_r_fully(os.path.join(rdir, *app_pkg.split("."), "R.java"))
    written = {app_pkg}
    for pkg, rtxt in rtxts:
        write_library_r(pkg, rtxt, table, written)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={app_pkg}\n")


main()
