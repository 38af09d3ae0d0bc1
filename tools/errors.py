#!/usr/bin/env python3
"""Lists the compile errors of the source files, or grows tools/excluded.txt until the build compiles.

  python3 tools/errors.py                 compiles every file of src/main/java (but the pieces of a class still to be merged) and writes
                                          each error, by file, to target/errors.txt; prints a count a file
  python3 tools/errors.py --converge      leaves out each file with errors (tools/excluded.txt, with its
                                          first error as the reason) and compiles again, until none is left
  python3 tools/errors.py --log LOG       only reads a Maven log and prints its errors by file

Kotlin is compiled first; Java only once the Kotlin part compiles, so in the first form the Java errors
are those that javac gives against the Kotlin classes of the last successful build (target/classes).
"""
import collections
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
EXCLUDED = os.path.join(ROOT, 'tools/excluded.txt')
KT = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$')
JAVA = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')


def source_path(path):
    """target/src/x → x (a path under src/main/java), target/stubs/x → stubs/java/x; others (generated, Capacitor) as they are."""
    stubs = os.path.join(ROOT, 'target/stubs/')
    if path.startswith(stubs):
        return 'stubs/java/' + path[len(stubs):]
    for prefix in (os.path.join(ROOT, 'target/src/'), os.path.join(ROOT, 'src/main/java/')):
        if path.startswith(prefix):
            return path[len(prefix):]
    return path


def parse(log):
    errors = collections.OrderedDict()
    for line in open(log, encoding='utf-8', errors='replace'):
        m = KT.match(line.rstrip('\n')) or JAVA.match(line.rstrip('\n'))
        if m:
            errors.setdefault(source_path(m.group(1)), []).append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
    return errors


def excluded():
    rows = collections.OrderedDict()
    for line in open(EXCLUDED, encoding='utf-8'):
        if line.strip() and not line.startswith('#'):
            path, _, reason = line.rstrip('\n').partition('\t')
            rows[path] = reason
    return rows


def write_excluded(rows):
    head = [l for l in open(EXCLUDED, encoding='utf-8') if l.startswith('#')]
    with open(EXCLUDED, 'w', encoding='utf-8') as f:
        f.writelines(head)
        for path in sorted(rows):
            f.write('%s\t%s\n' % (path, rows[path]))


def build(log, everything=False):
    env = dict(os.environ)
    cmd = ['mvn', '-B', '-o', 'compile']
    if everything:
        env['PREPARE_ALL'] = '1'
    with open(log, 'w') as out:
        return subprocess.run(cmd, cwd=ROOT, stdout=out, stderr=subprocess.STDOUT, env=env).returncode


def main():
    args = sys.argv[1:]
    log = os.path.join(ROOT, 'target/errors.log')
    if args[:1] == ['--log']:
        errors = parse(args[1])
    elif args[:1] == ['--converge']:
        rounds = 0
        while True:
            rounds += 1
            code = build(log)
            errors = parse(log)
            own = {p: e for p, e in errors.items() if not p.startswith('/')}
            print('round %d: exit %d, %d files with errors' % (rounds, code, len(own)), flush=True)
            if code == 0:
                break
            if not own:
                subprocess.run(['tail', '-40', log])
                sys.exit(1)
            rows = excluded()
            for path, errs in own.items():
                rows[path] = 'compile errors: ' + errs[0].split(' ', 1)[1][:160]
            write_excluded(rows)
        return
    else:
        build(log, everything=True)
        errors = parse(log)
    os.makedirs(os.path.join(ROOT, 'target'), exist_ok=True)
    with open(os.path.join(ROOT, 'target/errors.txt'), 'w', encoding='utf-8') as f:
        for path, errs in errors.items():
            for e in errs:
                f.write('%s:%s\n' % (path, e))
    for path, errs in errors.items():
        print('%5d %s' % (len(errs), path))
    print('%d errors in %d files (target/errors.txt)' % (sum(map(len, errors.values())), len(errors)))


if __name__ == '__main__':
    main()
