"""The Java text of each binding and members injection."""
import re, sys, json
import index as I
import gen as G

# members injectors: target fqn -> (injector fqn, {field: static method}), the first whose types match is used
MI = {}
imports = {}
def imp(fq):
    """fqn (maybe generic) -> text using imports where the simple name is free."""
    def one(m):
        w = m.group(0)
        if '.' not in w or not re.match(r'[a-z]', w):
            return w
        s = w.split('.')[-1]
        # nested classes: import the outer class
        parts = w.split('.')
        k = next((i for i, x in enumerate(parts) if x[:1].isupper()), len(parts) - 1)
        outer = '.'.join(parts[:k + 1]); rest = parts[k + 1:]
        so = parts[k]
        if so in imports and imports[so] != outer:
            return w
        if outer.startswith('java.lang.') and outer.count('.') == 2:
            return '.'.join([so] + rest)
        imports[so] = outer
        return '.'.join([so] + rest)
    return re.sub(r'[A-Za-z_][\w.$]*', one, fq)

def ptype(fq):
    return imp(G.unqual(fq)) if fq and fq != '?' else 'Object'

lines_fields, lines_init = [], []
extra_modules = {}
def modvar(fq):
    if fq in G.MODS:
        if fq not in ('app.core.AppModule', 'com.fenrenex.app.common.data.network.NetworkModule') and fq not in G.SUBMODS:
            extra_modules[fq] = G.MODS[fq]
        return G.MODS[fq]
    if fq in extra_modules:
        return extra_modules[fq]
    v = G.simple(fq)[0].lower() + G.simple(fq)[1:]
    # two modules of one simple name (other packages) get distinct fields
    while v in extra_modules.values() or v in G.MODS.values():
        v = v + '2'
    extra_modules[fq] = v
    return v

fieldtype = {}
for key in G.order:
    b = G.bindings[key]
    fieldtype[b['field']] = b['type']

def dep(d):
    base = d.split('<')[0]
    if base in ('javax.inject.Provider', 'dagger.Lazy') and '<' in d:
        inner = d[d.index('<') + 1:-1]
        f = dep_field(inner)
        return f if base == 'javax.inject.Provider' else 'ScopedProvider.asScoped(%s)' % f
    return dep_field(d) + '.get()'

_global_fields = {}


def dep_field(d):
    base = d.split('<')[0]
    if base in G.bindings:
        return G.bindings[base]['field']
    if '#' in base and not any(k.endswith('::' + base) for k in G.bindings):
        return dep_field(G.unqual(d))
    if not _global_fields:
        _global_fields.update({b['field']: k for k, b in G.bindings.items() if '::' not in k})
    name = G.field_name(base)
    if name in _global_fields and _global_fields[name] != base and not any(k.endswith('::' + base) for k in G.bindings):
        return G.field_name(base).replace('Provider', 'Of' + (base.split('.')[-2:][0]).capitalize() + 'Provider')
    return name

def dep_provider(d):
    base = d.split('<')[0]
    if base in ('javax.inject.Provider', 'dagger.Lazy') and '<' in d:
        return dep_field(d[d.index('<') + 1:-1])
    return dep_field(d)

for key in G.order:
    b = G.bindings[key]
    f = b['field']
    ty = ptype(b['type'])
    lines_fields.append('  private Provider<%s> %s;' % (ty, f))
    deps = b['deps']
    if b['kind'] == 'binds':
        expr = '(Provider) %s' % dep_provider(deps[0])
    elif b.get('factory'):
        fac = imp(b['factory'])
        mods = [modvar(b['mod'])] if b['kind'] == 'provides' else ([modvar(b['modparam'])] if b.get('modparam') else [])
        args = mods + [dep_provider(d) for d in deps]
        fi = I.factories[b['factory']]
        expr = ('%s.create(%s)' % (fac, ', '.join(args))) if fi['create'] is not None else '%s.getInstance()' % fac
        if not b['factory_app']:
            expr += '::get'
    elif b['kind'] == 'provides':
        expr = '() -> %s.%s(%s)' % (modvar(b['mod']), b['meth']['name'], ', '.join(dep(d) for d in deps))
    else:
        expr = '() -> new %s(%s)' % (ty.split('<')[0], ', '.join(dep(d) for d in deps))
    if b['scope'] == 'Singleton':
        expr = 'ScopedProvider.of(%s)' % expr
    elif b['scope'] == 'Reusable':
        expr = 'SingleCheck.of(%s)' % expr
    lines_init.append('    this.%s = %s;' % (f, expr))

def mi_ok(mifq, meth, tfq):
    p = I.decl.get(mifq) or next((pp for pp in I.files if pp.endswith('/' + G.simple(mifq) + '.java') and I.pkg_of[pp] == mifq.rsplit('.', 1)[0]), None)
    if not p:
        return False
    m = re.search(r'static\s+void\s+' + meth + r'\s*\(\s*\w+\s+instance\s*,\s*([\w.<>, ?]+?)\s+\w+\s*\)', I.files[p])
    return bool(m) and I.resolve(m.group(1).split('<')[0], p) == tfq.split('<')[0]

def inj_body(members):
    body = []
    for (cls, name, tfq, fld) in members:
        val = dep(tfq)
        mi = next(((inj, meths[name][0]) for inj, meths in I.members_injectors.get(cls, [])
                   if name in meths and meths[name][1] == G.unqual(tfq).split('<')[0]), None)
        if mi:
            body.append('    %s.%s(instance, %s);' % (imp(mi[0]), mi[1], val))
        else:
            body.append('    instance.%s = %s;' % (name, val))
    return body


inj_methods = [(r, G.simple(r), inj_body(G.injections[r])) for r in G.ROOTS if r in G.injections]
comp_inj = {name: [(meth, t, inj_body(ms) if ms is not None else None) for meth, t, ms in v]
            for name, v in G.comp_injections.items()}

