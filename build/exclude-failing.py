#!/usr/bin/env python3
"""Compiles, then adds each source with a compile error to excluded-sources.txt; repeats until the build is green.
usage: python3 build/exclude-failing.py [why]   (run from the project root; maven offline once deps are cached)"""
import os, re, subprocess, sys
why = sys.argv[1] if len(sys.argv) > 1 else 'does not compile yet'
staged = os.path.abspath('target/staged-src') + '/'
src = os.path.abspath('src/main/java') + '/'
for round_ in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('target/compile-round.log', 'w').write(out)
    if r.returncode == 0:
        print('green after', round_, 'rounds'); break
    bad = set()
    for m in re.finditer(r'(?:file://)?(/[^\s:]+\.(?:kt|java))(?=[:\s])', out):
        p = m.group(1)
        for root in (staged, src):
            if p.startswith(root):
                bad.add(p[len(root):])
    if not bad:
        print(out[-5000:]); sys.exit('no file to exclude')
    lines = open('excluded-sources.txt').read().splitlines() if os.path.exists('excluded-sources.txt') else []
    have = {l.split('#')[0].strip() for l in lines}
    new = sorted(b for b in bad if b not in have)
    if not new:
        print(out[-5000:]); sys.exit('errors only in excluded files?')
    lines += ['%s  # %s' % (b, why) for b in new]
    lines = sorted(set(lines))
    open('excluded-sources.txt', 'w').write('\n'.join(lines) + '\n')
    print('round', round_, 'excluded', len(new), 'total', len(lines), flush=True)
