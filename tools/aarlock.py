#!/usr/bin/env python3
"""Resolve an Android dependency closure the way Gradle would (highest requested version wins),
reading POMs from the local Maven repository (fetching missing ones with mvn), and print the result."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.environ.get('M2REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for x in parts:
        if x.isdigit(): out.append((2, int(x), ''))
        elif x in ('alpha', 'beta', 'rc', 'RC', 'M'): out.append((0, 0, x))
        else: out.append((1, 0, x))
    return out + [(1, 0, '')]  # release > prerelease

def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch_poms(gavs):
    gavs = [g for g in gavs if not os.path.exists(pom_path(*g)) and '$' not in g[2] and g not in _missing]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', f'-Dmaven.repo.local={REPO}', '-fae', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
    for g in gavs:
        if not os.path.exists(pom_path(*g)):
            print('WARN: no POM for', ':'.join(g), file=sys.stderr)
            _missing.add(g)

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

_cache = {}
_missing = set()
def read_pom(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        _cache[k] = None; return None
    root = ET.parse(p).getroot()
    props = {}
    parent_managed = []
    par = root.find(NS + 'parent')
    if par is not None:
        pg, pa, pv = text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version')
        fetch_poms([(pg, pa, pv)])
        pinfo = read_pom(pg, pa, pv)
        if pinfo:
            props.update(pinfo['props']); parent_managed = pinfo['managed_full']
    props.update({'project.version': v, 'pom.version': v, 'project.groupId': g, 'version': v})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def interp(s):
        if s is None: return s
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    info = {'packaging': text(root, 'packaging') or 'jar', 'deps': [], 'managed': [], 'props': props, 'managed_full': list(parent_managed)}
    par = root.find(NS + 'parent')
    if par is not None:
        info['parent'] = (text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version'))
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            info['managed'].append((interp(text(d, 'groupId')), interp(text(d, 'artifactId')), interp(text(d, 'version')), text(d, 'scope')))
    for mg, ma, mv, ms in list(info['managed']):
        if ms == 'import':  # BOM: its managed versions apply here
            fetch_poms([(mg, ma, mv)])
            binfo = read_pom(mg, ma, mv)
            if binfo: info['managed'] += [m for m in binfo['managed_full'] if m[3] != 'import']
    info['managed_full'] = info['managed'] + info['managed_full']
    mver = {(mg, ma): mv for mg, ma, mv, ms in info['managed_full']}
    ds = root.find(NS + 'dependencies')
    if 'mver' not in dir(): mver = {(mg, ma): mv for mg, ma, mv, ms in info['managed_full']}
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            excl = set()
            ex = d.find(NS + 'exclusions')
            if ex is not None:
                for e in ex.findall(NS + 'exclusion'):
                    excl.add((text(e, 'groupId'), text(e, 'artifactId')))
            dg, da = interp(text(d, 'groupId')), interp(text(d, 'artifactId'))
            info['deps'].append(dict(g=dg, a=da, v=interp(text(d, 'version')) or mver.get((dg, da)),
                                     scope=text(d, 'scope') or 'compile', type=text(d, 'type') or 'jar',
                                     optional=text(d, 'optional') == 'true', excl=excl, classifier=text(d, 'classifier')))
    _cache[k] = info
    return info

def clean_version(v):
    if v is None: return None
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        inner = v.strip('[]()').split(',')
        return inner[0].strip() or inner[-1].strip()
    return v

SKIP = set()  # filled from '!group:artifact' (or '!group:*') lines of the pins file
def resolve(roots, pins={}):
    """roots: list of (g,a,v,scope). Returns {(g,a): (v, scope, packaging)}"""
    requested = {}   # (g,a) -> set of versions
    scopes = {}
    for g, a, v, s in roots:
        requested.setdefault((g, a), set()).add(v); scopes[(g, a)] = s
    for it in range(50):
        sel = {ga: pins.get(ga) or max(vs, key=vkey) for ga, vs in requested.items()}
        fetch_poms([(g, a, v) for (g, a), v in sel.items()])
        new_req = {ga: set(vs) for ga, vs in requested.items()}
        new_scopes = dict(scopes)
        # walk from roots through selected versions
        seen = set(); stack = [((g, a), s, frozenset()) for g, a, v, s in roots]
        while stack:
            ga, scope, excl = stack.pop()
            if (ga, scope) in seen: continue
            seen.add((ga, scope))
            info = read_pom(ga[0], ga[1], sel[ga])
            if info is None: continue
            for d in info['deps']:
                if d['scope'] in ('test', 'provided', 'system') or d['optional']: continue
                dga = (d['g'], d['a'])
                if dga in excl or (d['g'], '*') in excl or ('*', '*') in excl or dga in SKIP or (d['g'], '*') in SKIP: continue
                v = clean_version(d['v'])
                if v is None: continue
                new_req.setdefault(dga, set()).add(v)
                ns = 'test' if scope == 'test' else 'main'
                if new_scopes.get(dga) != 'main': new_scopes[dga] = ns
                if dga in sel:
                    stack.append((dga, ns, excl | frozenset(d['excl'])))
            # Gradle constraints published as dependencyManagement: they raise versions of modules in the graph
            for mg, ma, mv, ms in info['managed']:
                if (mg, ma) in new_req and mv and ms != 'import':
                    new_req[(mg, ma)].add(clean_version(mv))
        if new_req == requested and new_scopes == scopes:
            break
        requested, scopes = new_req, new_scopes
    sel = {ga: pins.get(ga) or max(vs, key=vkey) for ga, vs in requested.items()}
    out = {}
    for ga, v in sel.items():
        info = read_pom(ga[0], ga[1], v)
        out[ga] = (v, scopes.get(ga, 'main'), info['packaging'] if info else '?', sorted(requested[ga], key=vkey))
    return out

if __name__ == '__main__':
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line: continue
        parts = line.split()
        g, a, v = parts[0].split(':')
        roots.append((g, a, v, parts[1] if len(parts) > 1 else 'main'))
    pins = {}
    for line in open(sys.argv[2]) if len(sys.argv) > 2 else []:
        line = line.split('#')[0].strip()
        if line.startswith('!'):
            g, a = line[1:].split(':'); SKIP.add((g, a))
        elif line:
            g, a, v = line.split(':'); pins[(g, a)] = v
    res = resolve(roots, pins)
    lines = []
    for (g, a), (v, s, pk, req) in sorted(res.items(), key=lambda x: (x[1][1] != 'main', x[0])):
        print(f'{g}:{a}:{v}\t{pk}\t{s}\t{" ".join(req)}', file=sys.stderr)
        if pk == 'pom' or pk == '?':
            continue  # Kotlin-multiplatform root (no JVM artifact) or unreadable
        t = '<type>aar</type>' if pk == 'aar' else ''
        sc = '<scope>test</scope>' if s == 'test' else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}'
                     f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    if len(sys.argv) > 3:
        pom = open(sys.argv[3]).read()
        b, e = '<!-- BEGIN aarlock -->', '<!-- END aarlock -->'
        head, rest = pom.split(b); _, tail = rest.split(e)
        open(sys.argv[3], 'w').write(head + b + '\n' + '\n'.join(lines) + '\n    ' + e + tail)
    else:
        print('\n'.join(lines))
