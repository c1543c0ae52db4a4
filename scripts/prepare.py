#!/usr/bin/env python3
"""Does what the Android Gradle plugin would do before the compilers run (called by Maven at generate-sources):

1. copies src/main/java and stubs/ into <build>/app-src, leaving out the files named in kept-out.txt,
   so that both compilers (kotlinc and javac) see the same set;
2. unzips each AAR of the class path once, jetifies the ones built on the old support library, and puts
   their classes.jar (and libs/*.jar) into <build>/classes (test-scope AARs into <build>/test-classes);
3. compiles the libraries' and the app's res/ with aapt2 and links them into <build>/resources.ap_,
   writing the R classes of the app packages and of the libraries that read their own R;
4. writes com/android/tools/test_config.properties for Robolectric;
5. writes <build>/hosts, the machine's /etc/hosts with the OSS stand-in's names on 127.0.0.1, for the
   start's and the tests' JVMs (jdk.net.hosts.file).

Usage: prepare.py <build dir>
"""
import filecmp
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.belderix.project352"
APP_EXTRA_PACKAGES = ["com.pelralia.threefivetwoaircleaner", "com.pelralia.watermap352"]
JETIFY = ("vlayout-",)


def run(*cmd, **kw):
    result = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]) + " ...")
    return result.stdout


def kept_out():
    items = []
    path = os.environ.get("KEPT_OUT", os.path.join(ROOT, "kept-out.txt"))
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                items.append(line)
    return items


def sync(src_rel, dst, excluded):
    """Mirrors ROOT/src_rel into dst without the excluded paths; unchanged files keep their time stamps."""
    src = os.path.join(ROOT, src_rel)
    wanted = set()
    if os.path.isdir(src):
        for folder, _, files in os.walk(src):
            for name in files:
                full = os.path.join(folder, name)
                rel = os.path.relpath(full, ROOT).replace(os.sep, "/")
                if any(rel == e or rel.startswith(e.rstrip("/") + "/") for e in excluded):
                    continue
                inner = os.path.relpath(full, src)
                wanted.add(inner)
                target = os.path.join(dst, inner)
                if not os.path.exists(target) or not filecmp.cmp(full, target, shallow=False):
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    shutil.copy2(full, target)
    if os.path.isdir(dst):
        for folder, _, files in os.walk(dst, topdown=False):
            for name in files:
                full = os.path.join(folder, name)
                if os.path.relpath(full, dst) not in wanted:
                    os.remove(full)
            if folder != dst and not os.listdir(folder):
                os.rmdir(folder)
    os.makedirs(dst, exist_ok=True)


def aar_list(name):
    path = os.path.join(BUILD, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(BUILD, "aars", name)
    if not os.path.isdir(folder):
        source = aar
        if name.startswith(JETIFY):
            source = os.path.join(BUILD, "aars", name + "-jetified.aar")
            classpath = open(os.path.join(BUILD, "jetifier-cp.txt")).read().strip()
            run("java", "-cp", classpath, os.path.join(ROOT, "scripts", "Jetify.java"), aar, source)
        with zipfile.ZipFile(source) as z:
            z.extractall(folder)
    return name, folder


def extract_classes(folder, into):
    done = os.path.join(folder, ".classes-" + os.path.basename(into))
    if os.path.exists(done) and os.path.isdir(into):
        return
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.endswith((".class", ".kotlin_module")) or not member.endswith("/") and not member.startswith("META-INF/"):
                        z.extract(member, into)
    open(done, "w").close()


def manifest_package(folder):
    text = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def reads_own_r(folder, package):
    jar = os.path.join(folder, "classes.jar")
    r_txt = os.path.join(folder, "R.txt")
    if not os.path.exists(jar) or not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
        return False
    needle = (package.replace(".", "/") + "/R$").encode()
    with zipfile.ZipFile(jar) as z:
        for member in z.namelist():
            if member.endswith(".class") and needle in z.read(member):
                return True
    return False


def newest(folder):
    stamp = 0
    for base, _, files in os.walk(folder):
        for name in files:
            stamp = max(stamp, os.path.getmtime(os.path.join(base, name)))
    return stamp


def compile_res(res, out):
    if not os.path.exists(out) or newest(res) > os.path.getmtime(out):
        run("aapt2", "compile", "--dir", res, "-o", out)
    return out


def lstar_stub():
    """The API-29 framework lacks android:attr/lStar (API 31) that androidx.core refers to."""
    folder = os.path.join(BUILD, "lstar")
    apk = os.path.join(folder, "lstar.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(folder, "res", "values"), exist_ok=True)
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(folder, "res", "values", "public.xml"), "w") as f:
        f.write('<resources>\n<public type="attr" name="lStar" id="0x01010647"/>\n'
                '<attr name="lStar" format="float"/>\n</resources>\n')
    flata = compile_res(os.path.join(folder, "res"), os.path.join(folder, "lstar.flata"))
    run("aapt2", "link", "-o", apk, "--manifest", os.path.join(folder, "AndroidManifest.xml"), flata)
    return apk


def copy_if_changed(src_dir, dst_dir):
    for base, _, files in os.walk(src_dir):
        for name in files:
            src = os.path.join(base, name)
            dst = os.path.join(dst_dir, os.path.relpath(src, src_dir))
            if not os.path.exists(dst) or not filecmp.cmp(src, dst, shallow=False):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)


def main():
    excluded = kept_out()
    sync("src/main/java", os.path.join(BUILD, "app-src", "main"), excluded)
    sync("stubs", os.path.join(BUILD, "app-src", "stubs"), excluded)

    classes = os.path.join(BUILD, "classes")
    test_classes = os.path.join(BUILD, "test-classes")
    flatas, assets, packages = [], [], list(APP_EXTRA_PACKAGES)
    for aar in aar_list("aar-main.txt"):
        name, folder = unpack(aar)
        extract_classes(folder, classes)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            flatas.append(compile_res(res, os.path.join(BUILD, "aars", name + ".flata")))
        if os.path.isdir(os.path.join(folder, "assets")):
            assets.append(os.path.join(folder, "assets"))
        package = manifest_package(folder)
        if package not in packages and reads_own_r(folder, package):
            packages.append(package)
    for aar in aar_list("aar-test.txt"):
        _, folder = unpack(aar)
        extract_classes(folder, test_classes)

    app_res = os.path.join(ROOT, "src", "main", "res")
    if os.path.isdir(app_res):
        flatas.append(compile_res(app_res, os.path.join(BUILD, "app.flata")))
    app_assets = os.path.join(ROOT, "src", "main", "assets")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    r_tmp = os.path.join(BUILD, "r-tmp")
    shutil.rmtree(r_tmp, ignore_errors=True)
    apk = os.path.join(BUILD, "resources.ap_")
    cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "-I", lstar_stub(), "--manifest", manifest,
           "--auto-add-overlay", "--java", r_tmp, "--extra-packages", ":".join(packages)]
    for flata in flatas:
        cmd += ["-R", flata]
    for folder in ([app_assets] if os.path.isdir(app_assets) else []) + assets:
        cmd += ["-A", folder]
    run(*cmd)
    copy_if_changed(r_tmp, os.path.join(BUILD, "generated-sources", "r"))

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))
    with open("/etc/hosts") as system, open(os.path.join(BUILD, "hosts"), "w") as f:
        f.write(system.read() + "\n127.0.0.1 oss.localhost app-pictures.oss.localhost\n")


if __name__ == "__main__":
    main()
