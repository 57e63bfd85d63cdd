#!/usr/bin/env python3
"""Android build step that Maven cannot do: run from the project root as `python3 build/android.py target`.

1. Unpacks each AAR's classes.jar (and libs/*.jar) listed in target/aars.txt into target/classes
   (test-scoped AARs, listed in target/test-aars.txt, into target/test-classes), renaming each
   META-INF/*.kotlin_module per AAR so that same-named ones do not overwrite each other.
"""
import io, os, sys, zipfile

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


def main(target):
    main_aars = read_list(os.path.join(target, 'aars.txt'))
    test_aars = [a for a in read_list(os.path.join(target, 'test-aars.txt')) if a not in main_aars]
    unpack_classes(main_aars, os.path.join(target, 'classes'))
    unpack_classes(test_aars, os.path.join(target, 'test-classes'))
    os.makedirs(os.path.join(target, 'generated-sources', 'r'), exist_ok=True)


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')))
