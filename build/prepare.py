#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Stages src/main/java into target/staged-src without the paths listed in excluded-sources.txt.
2. Unpacks each AAR of target/aar-files: its classes (and libs/*.jar) into target/classes, its res into
   target/aar/<name>/res, mended for Debian's aapt 1 (which knows framework attributes up to API 29).
3. Runs aapt: R.java for com.perfectgym.perfectgymgo2.oktopus and target/resources.ap_ for Robolectric;
   each library's R class is written as subclasses of the app's R classes (same ids).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
PKG = 'com.perfectgym.perfectgymgo2.oktopus'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def stage():
    src = os.path.join(BASE, 'src/main/java')
    dst = os.path.join(T, 'staged-src')
    excluded = set()
    path = os.path.join(BASE, 'excluded-sources.txt')
    if os.path.exists(path):
        for line in open(path):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    wanted = {}
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel not in excluded:
                wanted[rel] = os.path.join(root, f)
    if os.path.isdir(dst):
        for root, _, files in os.walk(dst):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), dst)
                if rel not in wanted:
                    os.remove(os.path.join(root, f))
    for rel, p in wanted.items():
        q = os.path.join(dst, rel)
        if os.path.exists(q) and os.path.getmtime(q) >= os.path.getmtime(p) and os.path.getsize(q) == os.path.getsize(p):
            continue
        os.makedirs(os.path.dirname(q), exist_ok=True)
        shutil.copy2(p, q)


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def fix_res(res, known):
    """Mends an AAR's res folder for aapt 1; returns the dropped android: attrs of styleables."""
    dropped = []
    for d in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)$', os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        orig = text
        if macros:
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
            for _ in range(3):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

            def styleable(m):
                seen = set()

                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    if name.startswith('android:'):
                        if name[8:] not in known:
                            dropped.append((m.group(1), name[8:]))
                            return ''
                        return '<attr name="%s"/>' % name
                    return a.group(0)
                body = re.sub(r'<attr\s([^>]*?)/>', attr, m.group(2))
                return '<declare-styleable name="%s">%s</declare-styleable>' % (m.group(1), body)
            text = re.sub(r'<declare-styleable name="([^"]+)"\s*>(.*?)</declare-styleable>', styleable, text, flags=re.S)
        elif os.path.basename(os.path.dirname(f)).startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        if text != orig:
            open(f, 'w', encoding='utf-8').write(text)
    return dropped


def unpack():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    known = None
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aar-files', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        done = os.path.join(out, '.done')
        if not os.path.exists(done):
            known = known or framework_attrs()
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(out)
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.endswith('/'):
                            continue
                        if e.startswith('META-INF/'):
                            if e.endswith('.kotlin_module'):
                                target = os.path.join(classes, 'META-INF', name + '-' + os.path.basename(e))
                            else:
                                continue
                        else:
                            target = os.path.join(classes, e)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as w:
                            w.write(z.read(e))
            dropped = fix_res(os.path.join(out, 'res'), known) if os.path.isdir(os.path.join(out, 'res')) else []
            open(os.path.join(out, 'dropped-attrs.txt'), 'w').write(''.join('%s %s\n' % d for d in dropped))
            open(done, 'w').write('')
        pkg = None
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            pkg = m and m.group(1)
        libs.append((name, out, pkg))
    return libs


def aapt(libs):
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(BASE, 'src/main/res')]
    for _, out, _ in libs:
        if os.path.isdir(os.path.join(out, 'res')):
            cmd += ['-S', os.path.join(out, 'res')]
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        cmd += ['-A', os.path.join(BASE, 'src/main/assets')]
    cmd += ['--custom-package', PKG, '-J', rdir, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    rfile = os.path.join(rdir, *PKG.split('.'), 'R.java')
    text = open(rfile).read()
    types = re.findall(r'public static final class (\w+) \{', text)
    text = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', text)
    # Fields that library code reads for android: attrs that framework 29 lacks: same index as the plain attr.
    extra = []
    for _, out, _ in libs:
        path = os.path.join(out, 'dropped-attrs.txt')
        for line in open(path) if os.path.exists(path) else []:
            styleable, attr = line.split()
            field = '%s_android_%s' % (styleable, attr)
            m = re.search(r'public static final int %s_%s\s*=\s*(\d+);' % (styleable, attr), text)
            if m and field not in text and field not in extra:
                extra.append(field)
                text = text.replace(m.group(0), m.group(0) + '\n        public static final int %s=%s;' % (field, m.group(1)))
    open(rfile, 'w').write(text)
    for name, out, pkg in libs:
        if not pkg or pkg == PKG or not os.path.exists(os.path.join(out, 'R.txt')) or os.path.getsize(os.path.join(out, 'R.txt')) == 0:
            continue
        f = os.path.join(rdir, *pkg.split('.'), 'R.java')
        if os.path.exists(f):
            continue
        os.makedirs(os.path.dirname(f), exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s { }\n' % (t, PKG, t) for t in types)
        open(f, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))


if __name__ == '__main__':
    os.makedirs(T, exist_ok=True)
    stage()
    aapt(unpack())
