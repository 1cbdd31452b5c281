#!/usr/bin/env python3
"""Android resource step of the Maven build.

Unpacks every AAR that Maven copied to target/aars/{main,test}: the classes (classes.jar and
libs/*.jar, with their Kotlin module files) go to target/classes or target/test-classes, the res folders to target/aar-res.
Then Debian's aapt (v1) compiles src/main/res with the AARs' res against the framework apk into
the R classes (app and library packages) and target/resources.apk, which Robolectric loads.
Three edits keep aapt v1 reading the AARs' res, each keeping its meaning: <id name> becomes
<item type="id" name>, format is dropped from re-declared android: attrs, and every @+id is
declared up front in an ids.xml.
Usage: android_res.py TARGET_DIR FRAMEWORK_APK
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_res = os.path.join(target, "aar-res")
shutil.rmtree(aar_res, ignore_errors=True)
packages, res_dirs = [], []


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if (name.endswith(".class") and not name.startswith("META-INF/")) or name.endswith(".kotlin_module"):
                z.extract(name, dest)


for scope, dest in (("main", "classes"), ("test", "test-classes")):
    folder = os.path.join(target, "aars", scope)
    if not os.path.isdir(folder):
        continue
    for aar in sorted(os.listdir(folder)):
        out = os.path.join(aar_res, aar[:-4])
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")) \
                        or name == "AndroidManifest.xml" or (scope == "main" and name.startswith("res/")):
                    z.extract(name, out)
        libs = os.path.join(out, "libs")
        jars = [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
        for jar in [os.path.join(out, "classes.jar")] + jars:
            if os.path.isfile(jar):
                unpack_classes(jar, os.path.join(target, dest))
        if scope != "main":
            continue
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)

app_res = os.path.join(root, "src", "main", "res")
ids = set()
for res in res_dirs + [app_res]:
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(dirpath, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
            if res == app_res:
                continue
            fixed = re.sub(r'<id\s+name=', '<item type="id" name=', text)
            fixed = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?',
                           r'<attr \1', fixed)
            if fixed != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(fixed)
ids_res = os.path.join(aar_res, "_ids", "values")
os.makedirs(ids_res)
with open(os.path.join(ids_res, "ids.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-S", app_res]
for res in [os.path.dirname(ids_res)] + res_dirs:
    command += ["-S", res]
command += ["-I", framework, "--extra-packages", ":".join(sorted(set(packages))), "-J", gen,
            "-F", os.path.join(target, "resources.apk")]
subprocess.run(command, check=True)
