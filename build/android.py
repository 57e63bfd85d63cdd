#!/usr/bin/env python3
"""Android build steps that Maven cannot do: run from the project root as `python3 build/android.py target`.

1. Unpacks each AAR's classes.jar (and libs/*.jar) listed in target/aars.txt into target/classes
   (test-scoped AARs, listed in target/test-aars.txt, into target/test-classes), renaming each
   META-INF/*.kotlin_module per AAR so that same-named ones do not overwrite each other.
2. Resources, with Debian's aapt (aapt1 of Android 10) against Debian's framework-res.apk (API 29):
   - copies src/main/res and each AAR's res/ into target/android-res/res/<n>, rewritten so aapt1
     accepts them (see rewrite_values, rewrite_xml, extract_inline) and links them against the API 29
     framework: its missing attributes (android:lStar) are dropped, or replaced by a local stand-in in a
     declare-styleable so the R.styleable fields the AARs' code reads still exist; its missing colours
     (@android:color/system_*, API 31) become a grey placeholder; the list is in framework-lacks.txt;
   - merges src/main/AndroidManifest.xml with the AARs' components into target/android-res/AndroidManifest.xml;
   - runs `aapt package` once: target/resources.ap_ and target/generated-sources/r/com/jalveno/app/R.java
     (nested classes made non-final), plus a tiny R for each other package that needs one, whose
     nested classes extend the app's;
   - writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
   Skipped when its inputs have not changed since the last run (target/android-res/.stamp).
"""
import hashlib, io, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def read_list(path):
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith('.aar')]


def aar_name(aar):
    return os.path.splitext(os.path.basename(aar))[0]


def unpack_jar(data, dest, tag):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                continue
            if name.endswith('.kotlin_module'):
                name = 'META-INF/%s-%s' % (tag, os.path.basename(name))
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(entry))


def unpack_classes(aars, dest):
    stamp = os.path.join(dest, '.aars')
    key = '\n'.join(sorted(aars))
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or name.startswith('libs/') and name.endswith('.jar'):
                    unpack_jar(z.read(name), dest, aar_name(aar) + '-' + os.path.basename(name)[:-4])
    os.makedirs(dest, exist_ok=True)
    with open(stamp, 'w') as f:
        f.write(key)


# ---------------------------------------------------------------------------------------------
# Resources

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'  # API 29: a hard rule of the project
APP_PACKAGE = 'com.jalveno.app'
MINIMAL_MANIFEST = ('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.jalveno.app">'
                    '<uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34"/><application/></manifest>')
NS = {'android': 'http://schemas.android.com/apk/res/android', 'app': 'http://schemas.android.com/apk/res-auto',
      'tools': 'http://schemas.android.com/tools', 'aapt': 'http://schemas.android.com/aapt',
      'xliff': 'urn:oasis:names:tc:xliff:document:1.2'}
for _prefix, _uri in NS.items():
    ET.register_namespace(_prefix, _uri)
ANDROID = '{%s}' % NS['android']
TOOLS = '{%s}' % NS['tools']
AAPT_ATTR = '{%s}attr' % NS['aapt']
FRAMEWORK_REF = re.compile(r'([@?])android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>')
PLACEHOLDER_COLOR = '#ff808080'  # for the API 31+ @android:color/system_* (dynamic colours)
ANY_FORMAT = 'reference|string|integer|boolean|color|float|dimension|fraction'
COMPONENTS = ('activity', 'activity-alias', 'provider', 'service', 'receiver')


class Framework:
    """The public resource names of framework-res.apk ("attr/colorPrimary"), to rewrite only what it really lacks."""

    def __init__(self):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True, capture_output=True, text=True).stdout
        self.names = {t + '/' + n for t, n, flags in re.findall(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=(0x\w+)', out)
                      if int(flags, 16) & 0x40000000}
        self.lacking = set()

    def lacks(self, name):
        if name not in self.names:
            self.lacking.add(name)
            return True
        return False

    def lacks_attr(self, name):
        """name as written in an XML file or a style item: android:lStar."""
        return name.startswith('android:') and self.lacks('attr/' + name[8:])

    def placeholder_colors(self, text):
        """text with each framework colour it lacks made a grey placeholder."""
        if not text or '@android:color/' not in text:
            return text
        return re.sub(r'@android:color/(\w+)', lambda m: PLACEHOLDER_COLOR if self.lacks('color/' + m.group(1)) else m.group(0), text)

    def lacks_ref(self, text):
        """text refers to a framework resource it lacks: @android:color/system_neutral1_10, ?android:attr/lStar."""
        for m in FRAMEWORK_REF.finditer(text or ''):
            if self.lacks((m.group(2) or 'attr') + '/' + m.group(3)):
                return True
        return False


def res_sources(aars):
    """(name, {relative path: bytes}) for the app's res and each AAR's res/, app first."""
    sources = []
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    files = {}
    for folder, _, names in os.walk(app_res):
        for n in names:
            path = os.path.join(folder, n)
            with open(path, 'rb') as f:
                files[os.path.relpath(path, app_res).replace(os.sep, '/')] = f.read()
    sources.append(('app', files))
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            files = {n[4:]: z.read(n) for n in z.namelist() if n.startswith('res/') and not n.endswith('/')}
        if files:
            sources.append((aar_name(aar), files))
    return sources


def collect_macros(sources):
    """<macro name="x">value</macro> of every values file, resolved (aapt1 knows no macros)."""
    macros = {}
    for _, files in sources:
        for path, data in files.items():
            if path.startswith('values') and b'<macro' in data:
                macros.update(MACRO.findall(data.decode('utf-8')))
    def resolve(value, depth=0):
        m = re.fullmatch(r'\s*@macro/(\w+)\s*', value)
        return resolve(macros[m.group(1)], depth + 1) if m and depth < 10 else value.strip()
    return {name: resolve(value) for name, value in macros.items()}


def rewrite_values(root, fw):
    """Values files: what aapt1 does not know, and what the API 29 framework lacks, rewritten or dropped."""
    for el in list(root):
        if el.tag == 'macro':  # inlined where used
            root.remove(el)
            continue
        if el.tag == 'id':
            el.tag = 'item'
            el.set('type', 'id')
        elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):  # a fraction typed as a dimen
            el.tag = 'item'
            el.set('type', 'dimen')
            el.set('format', 'fraction')
        elif el.tag == 'declare-styleable':
            seen = set()
            for attr in list(el):
                name = attr.get('name', '')
                if name in seen:
                    el.remove(attr)
                    continue
                seen.add(name)
                if fw.lacks_attr(name):  # a local stand-in keeps the field (R.styleable.X_android_lStar) the AAR's code reads
                    attr.attrib = {'name': name.replace(':', '_'), 'format': attr.get('format', ANY_FORMAT)}
                elif name.startswith('android:'):  # a framework attr may only be referenced, not re-declared
                    attr.attrib = {'name': name}
                    attr[:] = []
            continue
        el.text = fw.placeholder_colors(el.text)
        for item in el:
            item.text = fw.placeholder_colors(item.text)
        if fw.lacks_ref(el.text) or fw.lacks_ref(el.get('parent')) or fw.lacks_attr(el.get('name', '')):
            root.remove(el)
            continue
        for item in list(el):  # style items, array items, plurals
            if fw.lacks_attr(item.get('name', '')) or fw.lacks_ref(item.text):
                el.remove(item)


def rewrite_xml(root, fw):
    """Layouts, drawables, colors...: attributes the framework lacks dropped; @id/x made @+id/x
    (aapt1 fails on @id/x used before the @+id/x that declares it)."""
    for el in root.iter():
        for key, value in list(el.attrib.items()):
            value = fw.placeholder_colors(value)
            el.set(key, value)
            if key.startswith(ANDROID) and fw.lacks('attr/' + key[len(ANDROID):]) or fw.lacks_ref(value):
                del el.attrib[key]
            elif value.startswith('@id/'):
                el.set(key, '@+id/' + value[4:])


def extract_inline(el, res_type, base, extracted):
    """Moves each <aapt:attr name="android:x"><child/></aapt:attr> into a file of its own and refers to it
    from android:x (aapt1 silently drops inline resources)."""
    for child in list(el):
        if child.tag == AAPT_ATTR and len(child):
            name = '%s__%d' % (base, len(extracted))
            prefix, _, attr = child.get('name').rpartition(':')
            el.remove(child)
            el.set('{%s}%s' % (NS[prefix], attr) if prefix else attr, '@%s/%s' % (res_type, name))
            extracted.append((name, child[0]))
            extract_inline(child[0], res_type, base, extracted)
        else:
            extract_inline(child, res_type, base, extracted)


def write_xml(root, path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    ET.ElementTree(root).write(path, encoding='utf-8', xml_declaration=True)


def write_res(files, out, macros, fw):
    """One source's res files, rewritten, into out."""
    for path, data in sorted(files.items()):
        folder, _, file_name = path.rpartition('/')
        dest = os.path.join(out, folder, file_name)
        if not file_name.endswith('.xml'):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(data)
            continue
        text = data.decode('utf-8')
        if '@macro/' in text:
            text = re.sub(r'@macro/(\w+)', lambda m: escape_xml(macros[m.group(1)]), text)
        root = ET.fromstring(text)
        if folder.startswith('values'):
            rewrite_values(root, fw)
        else:
            extracted = []
            extract_inline(root, folder.split('-')[0], file_name[:-4], extracted)
            for name, el in [(file_name[:-4], root)] + extracted:
                rewrite_xml(el, fw)
                write_xml(el, os.path.join(out, folder, name + '.xml'))
            continue
        write_xml(root, dest)


def escape_xml(text):
    return text.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;')


def merge_manifest(aars, fw, out):
    """src/main/AndroidManifest.xml plus the AARs' permissions and components, as aapt needs it and Robolectric reads it."""
    app_manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    root = ET.parse(app_manifest).getroot() if os.path.exists(app_manifest) else ET.fromstring(MINIMAL_MANIFEST)
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')
    by_name = {(el.tag, el.get(ANDROID + 'name')): el for el in list(root) + list(app)}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            if 'AndroidManifest.xml' not in z.namelist():
                continue
            lib = ET.fromstring(z.read('AndroidManifest.xml'))
        lib_app = lib.find('application')
        for el in [e for e in lib if e.tag in ('uses-permission', 'permission')] + \
                  [e for e in (lib_app if lib_app is not None else []) if e.tag in COMPONENTS]:
            key = (el.tag, el.get(ANDROID + 'name'))
            if key not in by_name:
                by_name[key] = el
                if el.tag in COMPONENTS:
                    app.append(el)
                else:
                    root.insert(list(root).index(app), el)
            else:  # e.g. androidx.startup.InitializationProvider: each library adds its meta-data
                have = {(c.tag, c.get(ANDROID + 'name')) for c in by_name[key]}
                by_name[key].extend(c for c in el if (c.tag, c.get(ANDROID + 'name')) not in have)
    for parent in list(root.iter()):  # tools:node="remove" drops what a library would add
        for el in [c for c in parent if c.get(TOOLS + 'node') == 'remove']:
            parent.remove(el)
    for el in root.iter():
        for key, value in list(el.attrib.items()):
            if key.startswith(TOOLS) or key.startswith(ANDROID) and fw.lacks('attr/' + key[len(ANDROID):]):
                del el.attrib[key]
            else:
                el.set(key, value.replace('${applicationId}', root.get('package', APP_PACKAGE)))
    ET.indent(root)
    write_xml(root, out)


def run_aapt(target, work, manifest, res_dirs):
    r_dir = os.path.join(target, 'generated-sources', 'r')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-I', FRAMEWORK, '-M', manifest,
           '-F', os.path.join(target, 'resources.ap_'), '-J', r_dir]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('aapt failed (inputs in %s):\n%s' % (work, result.stderr))
    r_java = os.path.join(r_dir, *APP_PACKAGE.split('.'), 'R.java')
    with open(r_java) as f:
        text = f.read()
    with open(r_java, 'w') as f:  # subclassed by the other packages' R (the int fields stay final constants)
        f.write(text.replace('public static final class ', 'public static class '))


def r_packages(aars):
    """Packages other than the app's that need an R: each AAR's, and each the code takes R from."""
    packages = set()
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            if 'AndroidManifest.xml' in z.namelist():
                packages.add(ET.fromstring(z.read('AndroidManifest.xml')).get('package'))
    uses = re.compile(r'^import\s+([a-z][a-z0-9_.]*)\.R\s*(?:$|;|as\s)|(?<![\w.])([a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)+)\.R\.', re.M)
    for top in ('src/main/java', 'stubs', 'src/test/java'):
        for folder, _, names in os.walk(os.path.join(ROOT, top)):
            for n in names:
                if n.endswith(('.kt', '.java')):
                    with open(os.path.join(folder, n), encoding='utf-8', errors='replace') as f:
                        text = f.read()
                    if '.R' in text:
                        packages.update(a or b for a, b in uses.findall(text))
    packages.discard(None)
    return sorted(p for p in packages if p not in (APP_PACKAGE, 'android'))


def write_small_rs(target, packages):
    """A tiny R per package whose nested classes extend the app's: same ids, no 400 MB of --extra-packages."""
    r_dir = os.path.join(target, 'generated-sources', 'r')
    with open(os.path.join(r_dir, *APP_PACKAGE.split('.'), 'R.java')) as f:
        types = re.findall(r'public static class (\w+) \{', f.read())
    for package in packages:
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (t, APP_PACKAGE, t) for t in types)
        text = 'package %s;\n\npublic final class R {\n%s}\n' % (package, body)
        path = os.path.join(r_dir, *package.split('.'), 'R.java')
        if os.path.exists(path) and open(path).read() == text:
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write(text)
    keep = {os.path.join(r_dir, *p.split('.'), 'R.java') for p in list(packages) + [APP_PACKAGE]}
    for folder, _, names in os.walk(r_dir):
        for path in (os.path.join(folder, n) for n in names):
            if path not in keep:
                os.remove(path)  # a package that no longer needs an R


def inputs_key(aars):
    h = hashlib.sha1()
    with open(os.path.abspath(__file__), 'rb') as f:
        h.update(f.read())
    for aar in aars:
        h.update(('%s %d\n' % (aar, os.path.getmtime(aar))).encode())
    for top in ('src/main/res', 'src/main/AndroidManifest.xml'):
        path = os.path.join(ROOT, top)
        if os.path.isfile(path):
            h.update(('%s %d %d\n' % (path, os.path.getmtime(path), os.path.getsize(path))).encode())
        for folder, _, names in os.walk(path):
            for n in sorted(names):
                p = os.path.join(folder, n)
                h.update(('%s %d %d\n' % (p, os.path.getmtime(p), os.path.getsize(p))).encode())
    return h.hexdigest()


def build_resources(target, aars):
    work = os.path.join(target, 'android-res')
    stamp = os.path.join(work, '.stamp')
    manifest = os.path.join(work, 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    r_java = os.path.join(target, 'generated-sources', 'r', *APP_PACKAGE.split('.'), 'R.java')
    key = inputs_key(aars)
    if not (os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(apk) and os.path.exists(r_java)):
        shutil.rmtree(work, ignore_errors=True)
        fw = Framework()
        sources = res_sources(aars)
        macros = collect_macros(sources)
        res_dirs = []
        for name, files in sources:
            out = os.path.join(work, 'res', name)
            os.makedirs(out, exist_ok=True)
            write_res(files, out, macros, fw)
            res_dirs.append(out)
        merge_manifest(aars, fw, manifest)
        with open(os.path.join(work, 'framework-lacks.txt'), 'w') as f:
            f.write(''.join(n + '\n' for n in sorted(fw.lacking)))
        run_aapt(target, work, manifest, res_dirs)
        with open(stamp, 'w') as f:
            f.write(key)
    write_small_rs(target, r_packages(aars))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


SHADED = b'org/jetbrains/kotlin/com/intellij'


def unshade_class(data):
    """Rewrites the shaded compiler's package in a class file's constant pool (UTF8 entries)."""
    out, count, i = bytearray(data[:10]), struct.unpack('>H', data[8:10])[0], 10
    index = 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            text = text.replace(SHADED, b'com/intellij').replace(SHADED.replace(b'/', b'.'), b'com.intellij')
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            index += 1 if tag in (5, 6) else 0
        index += 1
    return bytes(out + data[i:])


def unshade_parcelize(target):
    """kotlin-parcelize-compiler is built for the shaded compiler; the Maven plugin runs the unshaded one."""
    jar = os.path.join(target, 'kplugins', 'kotlin-parcelize-compiler.jar')
    if not os.path.exists(jar):
        return
    with zipfile.ZipFile(jar) as z:
        entries = [(e, z.read(e)) for e in z.infolist()]
    if not any(e.filename.endswith('.class') and SHADED in data for e, data in entries):
        return
    with zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as z:
        for e, data in entries:
            z.writestr(e, unshade_class(data) if e.filename.endswith('.class') else data)


def main(target):
    unshade_parcelize(target)
    main_aars = read_list(os.path.join(target, 'aars.txt'))
    test_aars = [a for a in read_list(os.path.join(target, 'test-aars.txt')) if a not in main_aars]
    unpack_classes(main_aars, os.path.join(target, 'classes'))
    unpack_classes(test_aars, os.path.join(target, 'test-classes'))
    os.makedirs(os.path.join(target, 'generated-sources', 'r'), exist_ok=True)
    build_resources(target, main_aars + test_aars)


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')))
