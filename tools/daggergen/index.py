"""Index of the tree for app.core.DaggerAppComponent: declared classes, imports, constructors, @Inject
fields, module methods and the factories and members-injectors the tree holds."""
import os, re, json, sys
TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
ROOT = os.path.join(TOP, 'src/main/java')
EXCL = set(l.split('\t')[0] for l in open(os.path.join(TOP, 'tools/excluded.txt')) if l.strip())
# The factories and members-injectors of the current version: the built ones, and the left-out files
# named (one path a line) in the file $DAGGERGEN_ALSO, which are being brought in with the component.
# The left-out ones of older versions (com.fenrenex.app.di.application.* and the like) are never used.
ALSO = set(open(os.environ['DAGGERGEN_ALSO']).read().split()) if os.environ.get('DAGGERGEN_ALSO') else set()


def current(path):
    return path not in EXCL or path in ALSO

files = {}
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if f.endswith('.kt') or f.endswith('.java'):
            p = os.path.join(d, f)
            files[os.path.relpath(p, ROOT)] = open(p, encoding='utf-8', errors='replace').read()

decl = {}       # fqn -> path
nested = {}     # path -> simple name of a class nested in its top-level class -> fqn
pkg_of = {}
imports_of = {}
CLS = re.compile(r'^(?:[\w@()". ]*?\s)?(?:class|interface|object|enum class|data class|sealed class|abstract class|open class|annotation class|sealed interface|fun interface)\s+(\w+)', re.M)
for p, t in files.items():
    m = re.search(r'^package\s+([\w.]+)', t, re.M)
    pk = m.group(1) if m else ''
    pkg_of[p] = pk
    imps = {}
    for im in re.finditer(r'^import\s+([\w.]+)(?:\s+as\s+(\w+))?;?\s*$', t, re.M):
        fq = im.group(1); al = im.group(2) or fq.split('.')[-1]
        imps[al] = fq
    imports_of[p] = imps
    # top-level and nested declarations (nested get Outer.Inner)
    top = None
    for m in CLS.finditer(t):
        name = m.group(1)
        indent = len(t[t.rfind('\n', 0, m.start()) + 1:m.start()]) if False else 0
        line_start = t.rfind('\n', 0, m.start()) + 1
        ind = len(t[line_start:m.start()]) - len(t[line_start:m.start()].lstrip())
        g0 = m.group(0).split('\n')[-1]
        real = len(g0) - len(g0.lstrip())
        if ind == 0:
            decl.setdefault(pk + '.' + name, p)
        if real == 0:
            top = pk + '.' + name
        elif top and real in (2, 4):
            nested.setdefault(p, {}).setdefault(name, top + '.' + name)

by_pkg = {}
for fq in decl:
    by_pkg.setdefault(fq.rsplit('.', 1)[0], set()).add(fq.rsplit('.', 1)[1])

JAVA_LANG = {'String', 'Object', 'Integer', 'Long', 'Boolean', 'Double', 'Float', 'Void', 'CharSequence', 'Runnable', 'Throwable', 'Exception'}
KT = {'String': 'java.lang.String', 'Int': 'java.lang.Integer', 'Long': 'java.lang.Long', 'Boolean': 'java.lang.Boolean',
      'Double': 'java.lang.Double', 'Float': 'java.lang.Float', 'Any': 'java.lang.Object', 'Unit': 'kotlin.Unit',
      'List': 'java.util.List', 'MutableList': 'java.util.List', 'Map': 'java.util.Map', 'Set': 'java.util.Set',
      'CharSequence': 'java.lang.CharSequence', 'Array': 'Array'}


def resolve(name, path):
    """Simple or dotted type name as written in path -> fqn (best effort)."""
    name = name.strip().rstrip('?').strip()
    if '.' in name:
        head = name.split('.')[0]
        if head[0].isupper():
            r = resolve(head, path)
            return r + name[len(head):] if r else None
        return name
    imps = imports_of.get(path, {})
    if name in imps:
        return imps[name]
    pk = pkg_of.get(path, '')
    if name in nested.get(path, {}):
        return nested[path][name]
    if name in by_pkg.get(pk, ()):
        return pk + '.' + name
    if path.endswith('.kt') and name in KT:
        return KT[name]
    if name in JAVA_LANG:
        return 'java.lang.' + name
    return None


def split_params(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '<([{':
            depth += 1
        elif ch in '>)]}':
            depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur); cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return [x.strip() for x in out if x.strip()]


def balanced(t, i):
    """t[i] == '(' -> index after matching ')'."""
    depth = 0
    for j in range(i, len(t)):
        if t[j] == '(':
            depth += 1
        elif t[j] == ')':
            depth -= 1
            if depth == 0:
                return j + 1
    return len(t)


def class_scope(t, start):
    """'Singleton' when the annotation lines right above a class declaration hold @Singleton."""
    for line in reversed(t[:start].split('\n')[:-1]):
        if not line.strip().startswith('@'):
            return None
        if line.strip().startswith('@Singleton'):
            return 'Singleton'
    return None


def strip_ann(s):
    s = re.sub(r'@[\w.:]+(\([^)]*\))?\s*', '', s)
    return s.strip()


def kt_param_type(p):
    p = strip_ann(p)
    p = re.sub(r'^(private|internal|public|protected|override|open|val|var|vararg|\s)+', '', p)
    if ':' not in p:
        return None, None
    n, ty = p.split(':', 1)
    ty = ty.split('=')[0].strip()
    return n.strip(), ty


def java_param_type(p):
    p = strip_ann(p)
    p = re.sub(r'^final\s+', '', p)
    parts = p.rsplit(None, 1)
    if len(parts) != 2:
        return None, None
    return parts[1], parts[0]


def qualifiers(p):
    out = [q for q in re.findall(r'@([\w.]+)', p) if q not in ('JvmField', 'JvmStatic', 'Suppress', 'NonNull', 'Nullable')]
    m = re.search(r'@(?:field:|param:)?(?:javax\.inject\.)?Named\(\s*(?:"([^"]*)"|(\w+)\.(\w+))', p)
    return out + ['Named=' + (m.group(1) if m.group(1) is not None else constant(m.group(2), m.group(3)))] if m else out


def constant(owner, name):
    """The value of the string constant owner.name (a const val in the file of the class owner)."""
    for path, t in files.items():
        c = re.search(r'\bconst val ' + name + r'\s*=\s*"([^"]*)"', t) if re.search(r'/' + owner + r'\.(kt|java)$', path) else None
        if c:
            return c.group(1)
    return owner + '.' + name


def named(quals):
    """'#name' for a @Named binding (the key the component tells it apart by), else ''."""
    return next(('#' + q[6:] for q in quals if q.startswith('Named=')), '')


inject_ctor = {}   # fqn -> dict(params=[(name, typeText)], path, scope)
for p, t in files.items():
    pk = pkg_of[p]
    if p.endswith('.kt'):
        for m in re.finditer(r'class\s+(\w+)(?:<[^>]*>)?\s*@Inject\s+(?:internal\s+|public\s+)?constructor\s*\(', t):
            i = m.end() - 1
            j = balanced(t, i)
            params = [kt_param_type(x) + (qualifiers(x),) for x in split_params(t[i + 1:j - 1])]
            pre = t[max(0, t.rfind('\n\n', 0, m.start())):m.start()]
            scope = 'Singleton' if '@Singleton' in pre else ('Reusable' if '@Reusable' in pre else None)
            inject_ctor[nested.get(p, {}).get(m.group(1), pk + '.' + m.group(1))] = dict(params=params, path=p, scope=scope)
    else:
        cm = re.search(r'(?:class)\s+(\w+)', t)
        for m in re.finditer(r'@Inject\s+(?:public\s+|protected\s+)?(\w+)\s*\(', t):
            i = m.end() - 1
            j = balanced(t, i)
            params = [java_param_type(x) + (qualifiers(x),) for x in split_params(t[i + 1:j - 1])]
            pre = t[:m.start()]
            scope = 'Singleton' if '@Singleton' in pre else None
            inject_ctor[pk + '.' + m.group(1)] = dict(params=params, path=p, scope=scope)

# module methods
modules = {}
for p, t in files.items():
    if not p.endswith('.kt'):
        continue
    for cm in re.finditer(r'^(?:@Module[^\n]*\n)?(?:(?:open|abstract|data|internal)\s+)*(?:class|object)\s+(\w+Module|CollectionFavoritesFactory)\b', t, re.M):
        mod = pkg_of[p] + '.' + cm.group(1)
        meths = []
        for m in re.finditer(r'((?:@\w+(?:\([^)]*\))?\s*)*)(?:(?:internal|open|public)\s+)*fun\s+(\w+)\s*\(', t):
            anns = m.group(1)
            if not re.match(r'provide|create', m.group(2)) and '@Provides' not in anns:
                continue
            i = m.end() - 1
            j = balanced(t, i)
            params = [kt_param_type(x) + (qualifiers(x),) for x in split_params(t[i + 1:j - 1])]
            rest = t[j:j + 300]
            rm = re.match(r'\s*:\s*([\w.<>?, ]+?)\s*(=|\{)', rest, re.S)
            if rm:
                rt = rm.group(1).strip()
            else:
                em = re.match(r'\s*=\s*([A-Z][\w.]*)\(', rest)
                # a property of the module (fun providesActivity() = activity): the type it is declared with
                pm = re.match(r'\s*=\s*(\w+)\s*\n', rest)
                vm = pm and re.search(r'\bval\s+%s\s*:\s*([\w.]+)' % pm.group(1), t)
                rt = em.group(1) if em else (vm.group(1) if vm else None)
            scope = 'Singleton' if 'Singleton' in anns else ('Reusable' if 'Reusable' in anns else None)
            meths.append(dict(name=m.group(2), params=params, ret=rt, scope=scope, quals=qualifiers(anns)))
        modules[mod] = dict(path=p, methods=meths)

# factories: java classes with a static create(...) and get() returning a type
factories = {}
for p, t in files.items():
    if not p.endswith('.java') or 'Factory' not in t or not current(p):
        continue
    cm = re.search(r'public\s+final\s+class\s+([\w$]+)\s+implements\s+([\w.<>, ]+)\{', t)
    if not cm:
        continue
    name = cm.group(1)
    gm = re.search(r'public\s+([\w.<>, ?]+?)\s+get\(\)', t)
    crm = re.search(r'public\s+static\s+[\w.<>, $]+\s+create\(([^)]*)\)', t)
    calls = re.findall(r'instance\.(provide[\w$]+)\(|module\.(provide[\w$]+)\(|component\.(provide[\w$]+)\(', t)
    calls = [(a or b or c).split('$')[0] for a, b, c in calls]
    getinst = bool(re.search(r'public\s+static\s+[\w.<>]+\s+getInstance\(\)', t))
    ni = re.search(r'return\s+new\s+(\w+)\(', t[t.find('newInstance'):]) if 'newInstance' in t else None
    factories[pkg_of[p] + '.' + name] = dict(path=p, impl=cm.group(2), get=gm.group(1) if gm else None,
                                            create=split_params(crm.group(1)) if crm else None, calls=calls,
                                            newInstance=ni.group(1) if ni else None, getInstance=getinst)

# @Inject fields
def inject_fields(path):
    t = files[path]
    out = []
    if path.endswith('.kt'):
        for m in re.finditer(r'@(?:field:|set:)?Inject\s+((?:@[\w.:]+(?:\([^)]*\))?\s+)*)(?:(?:internal|public|protected|override|open)\s+)*lateinit\s+var\s+(\w+)\s*:\s*([\w.<>?, ]+?)\s*$', t, re.M):
            out.append((m.group(2), m.group(3).strip(), qualifiers(m.group(1))))
    else:
        for m in re.finditer(r'@Inject\s+((?:@[\w.]+(?:\([^)]*\))?\s+)*)(?:public\s+|protected\s+)?([\w.<>, ]+?)\s+(\w+)\s*;', t):
            out.append((m.group(3), m.group(2).strip(), qualifiers(m.group(1))))
    return out

if __name__ == '__main__':
    print(len(files), len(decl), len(inject_ctor), len(modules), len(factories))

# --- factories by product type, and primary constructors (R8 dropped @Inject from constructors) ---
def factory_info(fq):
    f = factories[fq]
    p = f['path']; t = files[p]
    prod = None
    if f['get']:
        prod = resolve(f['get'].split('<')[0], p)
    ni = re.search(r'public\s+static\s+([\w.<>, ?]+?)\s+newInstance\s*\(([^)]*)\)', t) or \
        re.search(r'public\s+static\s+([\w.<>, ?]+?)\s+provide\w*\s*\(([^)]*)\)', t)  # or its static provide method
    nparams = []
    if ni:
        nparams = [java_param_type(x) for x in split_params(ni.group(2))]
        nparams = [(n, resolve(ty.split('<')[0], p) or ty) for n, ty in nparams]
    cparams = []
    for x in (f['create'] or []):
        n, ty = java_param_type(x)
        g = re.match(r'(?:javax\.inject\.|dagger\.internal\.|app\.dagger\.)?Provider<(.+)>$', ty or '')
        cparams.append((n, ty, resolve(g.group(1).split('<')[0], p) if g else None))
    # module-backed factories: create(SomeModule module, Provider...) with a static provideX(SomeModule instance, deps)
    sm = None
    if cparams and 'Provider' not in (cparams[0][1] or ''):
        m = re.search(r'public\s+static\s+[\w.<>, ?]+\s+\w+\s*\(\s*' + re.escape(cparams[0][1] or '#') + r'\s+\w+\s*((?:,[^)]*)?)\)', t)
        if m:
            sm = [java_param_type(x) for x in split_params(m.group(1).lstrip(','))]
            sm = [(n, resolve(ty.split('<')[0], p) or ty) for n, ty in sm]
    modparam = resolve(cparams[0][1], p) if sm is not None else None
    return dict(prod=prod, nparams=sm if sm is not None else nparams, cparams=cparams[1:] if sm is not None else cparams, modparam=modparam)

by_product = {}
for fq in factories:
    try:
        fi = factory_info(fq)
    except Exception:
        continue
    factories[fq].update(fi)
    if fi['prod']:
        by_product.setdefault(fi['prod'], []).append(fq)

primary = {}
for p, t in files.items():
    pk = pkg_of[p]
    if p.endswith('.kt'):
        for m in re.finditer(r'^(?:(?:public|internal|open|final|data)\s+)*class\s+(\w+)(?:<[^>]*>)?\s*(?:(?:@\w+\s+)?(?:internal\s+|public\s+)?constructor\s*)?\(', t, re.M):
            i = m.end() - 1
            j = balanced(t, i)
            params = [kt_param_type(x) + (qualifiers(x),) for x in split_params(t[i + 1:j - 1])]
            if any(n is None for n, _, _ in params):
                continue
            primary.setdefault(pk + '.' + m.group(1), dict(params=params, path=p, scope=class_scope(t, m.start())))
        for m in re.finditer(r'^(?:(?:public|internal|open|final|data)\s+)*class\s+(\w+)\s*(?::|\{|$)', t, re.M):
            primary.setdefault(pk + '.' + m.group(1), dict(params=[], path=p, scope=class_scope(t, m.start())))
        # a nested class built with no arguments (none declared, or every one has a default)
        for m in re.finditer(r'^[ ]{2,4}(?:(?:public|internal|data)\s+)*class\s+(\w+)\s*(\(|\{|$)', t, re.M):
            fq = nested.get(p, {}).get(m.group(1))
            if not fq:
                continue
            args = split_params(t[m.end() - 1:balanced(t, m.end() - 1)][1:-1]) if m.group(2) == '(' else []
            params = [] if all('=' in x for x in args) else [kt_param_type(x) + (qualifiers(x),) for x in args]
            if all(n is not None for n, _, _ in params):
                primary.setdefault(fq, dict(params=params, path=p, scope=None))
    else:
        cm = re.search(r'^public\s+(?:final\s+)?class\s+(\w+)', t, re.M)
        if cm:
            ctors = list(re.finditer(r'^\s+public\s+' + cm.group(1) + r'\s*\(', t, re.M))
            if len(ctors) == 1:
                i = ctors[0].end() - 1
                j = balanced(t, i)
                params = [java_param_type(x) + (qualifiers(x),) for x in split_params(t[i + 1:j - 1])]
                primary.setdefault(pk + '.' + cm.group(1), dict(params=params, path=p, scope=None))
            elif not ctors and 'abstract class' not in t[:cm.end()]:
                primary.setdefault(pk + '.' + cm.group(1), dict(params=[], path=p, scope=None))

OLD = files.get('com/fenrenex/app/core/di/application/DaggerAppComponent.java', '')
old_singletons = set(re.findall(r'DoubleCheck\.provider\((?:\w+\.)*?(\w+?)_Factory\.create', OLD))


# members-injectors: target fqn -> [(injector fqn, {field: (static method, param type fqn)})]
members_injectors = {}
for _p, _t in files.items():
    if not _p.endswith('.java') or not current(_p) or not re.search(r'class\s+\w+\s+implements\s+(?:[\w.]*)MembersInjector\b', _t):
        continue
    _cls = re.search(r'class\s+(\w+)\s+implements', _t).group(1)
    _by_target = {}
    for _sm in re.finditer(r'public\s+static\s+void\s+(\w+)\s*\(\s*([\w.]+)\s+(\w+)\s*,\s*([\w.<>, ?]+?)\s+\w+\s*\)\s*\{\s*(\w+)\.(\w+)\s*=', _t):
        if _sm.group(5) != _sm.group(3):
            continue
        _target = resolve(_sm.group(2), _p)
        if _target:
            _by_target.setdefault(_target, {})[_sm.group(6)] = (_sm.group(1), resolve(_sm.group(4).split('<')[0], _p))
    for _target, _meths in _by_target.items():
        members_injectors.setdefault(_target, []).append((pkg_of[_p] + '.' + _cls, _meths))
