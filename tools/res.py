#!/usr/bin/env python3
"""Makes the build's R classes (tools/prepare.sh calls it with Maven's target folder).

Debian's aapt links the app's resources (src/main/res) against Debian's framework-res.apk, with the
libraries' resources (each AAR's res/, and Capacitor's) beside them. aapt 1 reads the libraries'
resources only after a few rewrites, made on copies in target/libres. aapt writes R for the app's
package; every other project package that the code takes R from gets a copy of it, and each library's R
is written from the library's own R.txt, with the ids that aapt gave.
"""
import os
import re
import subprocess
import sys

T = os.path.abspath(sys.argv[1])
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
GEN = os.path.join(T, 'generated-sources/r')
# Resource folders for API levels that Debian's framework-res (API 29) doesn't know, and names from them;
# their layouts are kept (Glance draws the widget from its -v31/-v33 layouts on API 31 and up)
NEW_QUALIFIER = re.compile(r'-v(3\d|[4-9]\d)\b')
NEW_NAMES = re.compile(r'android:lStar|@android:color/system_|android:clipToOutline')


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def fix_values(text):
    """Rewrites a library values file into the forms aapt 1 accepts."""
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+)\s*</dimen>', r'<item type="dimen" format="float" name="\1">\2</item>', text)
    text = re.sub(r'<item name="[^"]*(?:android:lStar|android:clipToOutline)"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'<attr name="(?:android:lStar|android:clipToOutline)"[^>]*/>', '', text)
    text = re.sub(r'<item[^>]*>\s*@android:color/system_[^<]*</item>', '', text)

    def styleable(m):
        seen, out = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                a = re.sub(r'\s+format="[^"]*"', '', a)
            out.append(a)
        return m.group(1) + '\n'.join(out) + '</declare-styleable>'
    return re.sub(r'(<declare-styleable[^>]*[^/>]>)(.*?)</declare-styleable>', styleable, text, flags=re.S)


def copy_res(src, dst, macros, ids):
    for folder in sorted(os.listdir(src)):
        if NEW_QUALIFIER.search(folder) and not folder.startswith('layout'):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            data = open(os.path.join(src, folder, f), 'rb').read()
            if f.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                    text = fix_values(text)
                else:
                    text = re.sub(r'\s+(?:android:lStar|android:clipToOutline)="[^"]*"', '', text)
                ids.update(re.findall(r'@id/([A-Za-z0-9_.]+)', text))
                data = text.encode('utf-8')
            open(os.path.join(dst, folder, f), 'wb').write(data)


def inline_macros(dst, macros):
    for folder, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(folder, f)
                text = open(p, encoding='utf-8').read()
                if '@macro/' in text:
                    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                    open(p, 'w', encoding='utf-8').write(text)


def libraries():
    """(package, res folder or None, R.txt or None) of each library with resources."""
    libs = []
    for n in sorted(os.listdir(os.path.join(T, 'aar'))):
        d = os.path.join(T, 'aar', n)
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
        res = os.path.join(d, 'res')
        rtxt = os.path.join(d, 'R.txt')
        has_res = os.path.isdir(res) and any(os.listdir(os.path.join(res, f)) for f in os.listdir(res))
        has_r = os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0
        if pkg and (has_res or has_r):
            libs.append((n, pkg, res if has_res else None, rtxt if has_r else None))
    cap = os.path.join(T, 'capacitor/res')
    if os.path.isdir(cap):
        libs.append(('capacitor', 'com.getcapacitor.android', cap, None))
    return libs


def project_r_packages(app_package):
    """Every project package whose code uses R: imported, or in the same package."""
    pkgs = set()
    src = os.path.join(T, 'src')
    for folder, _, files in os.walk(src):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            text = open(os.path.join(folder, f), encoding='utf-8', errors='replace').read()
            pkgs.update(re.findall(r'^import\s+([\w.]+)\.R\b\s*;?\s*$', text, re.M))
            if re.search(r'(?<![\w.])R\.(?:string|id|layout|drawable|color|dimen|style|attr|styleable|raw|menu|'
                         r'array|integer|bool|anim|animator|font|xml|plurals|mipmap|navigation|interpolator)\b', text):
                m = re.search(r'^package\s+([\w.]+)', text, re.M)
                if m and not re.search(r'^import\s+[\w.]+\.R\b', text, re.M):
                    pkgs.add(m.group(1))
    pkgs.discard(app_package)
    return sorted(pkgs)


def read_symbols(path):
    """R.txt rows: {(type, name): (java type, value)}."""
    rows = {}
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3])
    return rows


def write_r(package, symbols, values):
    by_type = {}
    for (rtype, name), (jtype, value) in symbols.items():
        jtype, value = values.get((rtype, name), (jtype, value))
        by_type.setdefault(rtype, []).append((name, jtype, value))
    out = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        out.append('  public static final class %s {' % rtype)
        for name, jtype, value in sorted(by_type[rtype]):
            out.append('    public static %s %s = %s;' % (jtype, name, value.replace('{', 'new int[] {', 1)
                                                         if jtype == 'int[]' else value))
        out.append('  }')
    out.append('}')
    d = os.path.join(GEN, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')


def main():
    app_package = manifest_package(MANIFEST)
    libres = os.path.join(T, 'libres')
    subprocess.run(['rm', '-rf', libres, GEN], check=True)
    os.makedirs(GEN)
    libs = libraries()
    macros, ids, res_dirs = {}, set(), []
    for n, pkg, res, _ in libs:
        if res:
            dst = os.path.join(libres, n)
            copy_res(res, dst, macros, ids)
            res_dirs.append(dst)
    for d in res_dirs:
        inline_macros(d, macros)
    app_res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(app_res):
        for folder, _, files in os.walk(app_res):
            for f in files:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'@id/([A-Za-z0-9_.]+)', open(os.path.join(folder, f), encoding='utf-8').read()))
    ids_dir = os.path.join(libres, '_ids/values')
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    extra = project_r_packages(app_package)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST]
    for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs + [os.path.dirname(ids_dir)]:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T]
    cmd += ['-A', os.path.join(T, 'assets')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    values = read_symbols(os.path.join(T, 'R.txt'))
    per_package = {pkg: values for pkg in extra}
    for n, pkg, res, rtxt in libs:
        if pkg not in per_package and pkg != app_package and (rtxt or n == 'capacitor'):
            per_package.setdefault(pkg, {}).update(read_symbols(rtxt) if rtxt else values)
    for pkg, symbols in per_package.items():
        write_r(pkg, symbols, values)


if __name__ == '__main__':
    main()
