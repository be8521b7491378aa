#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars, makes their resources readable for Debian's aapt
(aapt v1), links them with the app's resources into R classes and a resource package, and writes the
config Robolectric reads. Their classes go to target/classes. Run by Maven in generate-sources."""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
AARS, LIBS, GEN = T + '/aars', T + '/aar', T + '/generated-sources/r'
APK = T + '/compasspro.ap_'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST, RES = 'src/main/AndroidManifest.xml', 'src/main/res'


def unpack():
    aars = sorted(glob.glob(AARS + '/*.aar'))
    stamp = LIBS + '/.stamp'
    names = '\n'.join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    shutil.rmtree(LIBS, ignore_errors=True)
    os.makedirs(T + '/classes', exist_ok=True)
    for aar in aars:
        out = LIBS + '/' + os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [out + '/classes.jar'] + glob.glob(out + '/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(T + '/classes', [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        if os.path.isdir(out + '/res'):
            rewrite(out + '/res')
    macros = {}
    for f in glob.glob(LIBS + '/*/res/values*/*.xml'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[name] = value
    for f in glob.glob(LIBS + '/*/res/*/*.xml'):
        text = open(f).read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w').write(new)
    open(stamp, 'w').write(names)


def styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
        if a:
            if a.group(1) in seen and line.strip().endswith('/>'):
                continue
            seen.add(a.group(1))
            if a.group(1).startswith('android:'):
                line = re.sub(r' format="[^"]*"', '', line)
        out.append(line)
    return '\n'.join(out)


def rewrite(res):
    """What aapt v1 rejects in resources written by aapt2."""
    for d in glob.glob(res + '/*'):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) >= 30:
            shutil.rmtree(d)
    for f in glob.glob(res + '/*/*.xml'):
        text = open(f).read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, new, flags=re.S)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
        if '/layout' in f:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w').write(new)


def link():
    libs = [d for d in sorted(glob.glob(LIBS + '/*')) if os.path.isdir(d + '/res')]
    inputs = [MANIFEST, __file__] + [p for p in glob.glob(RES + '/**', recursive=True)]
    if os.path.exists(APK) and os.path.exists(GEN) and \
            os.path.getmtime(APK) > max(os.path.getmtime(p) for p in inputs):
        return
    packages = []
    for d in sorted(glob.glob(LIBS + '/*')):
        m = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN, '-M', MANIFEST, '-S', RES]
    for d in libs:
        cmd += ['-S', d + '/res']
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-F', APK]
    subprocess.run(cmd, check=True)
    with open(GEN + '/com/ixbezo/compasspro/BuildConfig.java', 'w') as f:
        f.write('package com.ixbezo.compasspro;\n\n/** Made by the build, as Android\'s build makes it. */\n'
                'public final class BuildConfig {\n    public static final String APPLICATION_ID = "com.ixbezo.compasspro";\n}\n')


def robolectric_config():
    os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
    with open(T + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixbezo.compasspro\n'
                % (os.path.abspath(MANIFEST), os.path.abspath(APK)))


unpack()
link()
robolectric_config()
