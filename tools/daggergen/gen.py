"""Resolves the component's bindings: the modules' methods, the tree's factories, constructors, and
the one implementation of an interface."""
import re, sys
import index as I

MODS = {'app.di.usecases.CollectionFavoritesFactory': 'collectionFavoritesFactory',
        'di.OfflinePlaylistModule': 'offlinePlaylistModule',
        'com.fenrenex.app.core.di.view.ViewModule': 'viewModule',
        'com.fenrenex.app.features.discover.DiscoverModule': 'DiscoverModule',
        'com.fenrenex.app.features.search.SearchModule': 'searchModule',
        'com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule': 'addToPlaylistModule',
        'com.fenrenex.app.features.browse.category.BrowseCategoryModule': 'browseCategoryModule',
        'com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule': 'telraTorScreenModule',
        'app.core.AppModule': 'appModule',
        'com.fenrenex.app.common.data.featureflags.FeatureFlagsModule': 'featureFlagsModule',
        'com.fenrenex.app.common.data.network.NetworkModule': 'networkModule',
        'com.fenrenex.app.common.data.di.DataModule': 'dataModule',
        'app.belsatix.PlaylistModule': 'PlaylistModule',
        'app.di.network.ServiceModule': 'serviceModule',
        'com.fenrenex.app.core.player.ads.AdModule': 'adModule',
        'com.fenrenex.app.core.player.PlayersModule': 'playersModule'}
VIEW = 'com.fenrenex.app.core.di.view.ViewModule'
# child components: interface, module (None when it has none of its own), parent chain, injected classes
COMPONENTS = {
    'SubpageComponent': ('app.di.usecases.SubpageComponent', 'app.di.usecases.CollectionFavoritesFactory', (),
                         ['com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment']),
    'OfflinePlaylistInjector': ('com.fenrenex.app.features.playlist.OfflinePlaylistInjector', 'di.OfflinePlaylistModule', (),
                                ['com.fenrenex.app.features.playlist.OfflinePlaylistActivity']),
    'ViewComponent': ('com.fenrenex.app.core.di.view.ViewComponent', VIEW, (), None),
    'DiscoverComponent': ('com.fenrenex.app.features.discover.DiscoverComponent', 'com.fenrenex.app.features.discover.DiscoverModule', (VIEW,),
                          ['com.fenrenex.app.features.discover.DiscoverFragment']),
    'SearchComponent': ('com.fenrenex.app.features.search.SearchComponent', 'com.fenrenex.app.features.search.SearchModule', (VIEW,),
                        ['com.fenrenex.app.features.search.presentation.SearchActivity']),
    'AddToPlaylistScreenComponent': ('com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent',
                                     'com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule', (VIEW,),
                                     ['com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity']),
    'BrowseCategoryComponent': ('com.fenrenex.app.features.browse.category.BrowseCategoryComponent',
                                'com.fenrenex.app.features.browse.category.BrowseCategoryModule', (VIEW,), None),
    'TelraTorScreenComponent': ('com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent',
                                'com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule', (VIEW,),
                                ['com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity']),
    'WebAppComponent': ('com.fenrenex.app.features.capacitor.presentation.android.WebAppComponent', None, (VIEW,),
                        ['app.discover.skeleton.WebAppFragmentImpl']),
}


def component_targets(name):
    """(method, target fqn) of each inject method the component interface declares."""
    ifq = COMPONENTS[name][0]
    p = I.decl.get(ifq)
    if not p:
        return []
    out = []
    for m in re.finditer(r'fun\s+(inject\w*)\s*\(\s*\w+\s*:\s*([\w.]+)\s*\)|void\s+(inject\w*)\s*\(\s*([\w.]+)\s+\w+\s*\)', I.files[p]):
        meth = m.group(1) or m.group(3)
        t = I.resolve(m.group(2) or m.group(4), p)
        if t:
            out.append((meth, t))
    return out


def chain_of(name):
    ifq, mod, parents, _ = COMPONENTS[name]
    return parents + ((mod,) if mod else ((ifq,),))

# bindings that stand for themselves (given to the component, not provided)
given = {}

SUBMODS = tuple(c[1] for c in COMPONENTS.values() if c[1])
provides = {}   # fqn -> (module, method)
subprov = {m: {} for m in SUBMODS}
for mod, var in MODS.items():
    m = I.modules[mod]
    for meth in m['methods']:
        if not meth['ret']:
            continue
        fq = type_fqn = None
        rt = meth['ret'].split('<')[0]
        fq = I.resolve(rt, m['path'])
        if fq:
            if mod in SUBMODS and fq == 'android.content.Context' and 'ViewContext' in meth['quals']:
                continue  # qualified (@ViewContext): the app's Context stands for it; an unqualified one (SearchModule's activity) is bound in its component
            tgt = subprov[mod] if mod in SUBMODS else provides
            tgt.setdefault(fq, (mod, meth))
            if I.named(meth['quals']):
                tgt.setdefault(fq + I.named(meth['quals']), (mod, meth))

unresolved = {}
order = []        # binding keys in init order
bindings = {}     # key -> dict
used_imports = set()


def render(ty, path):
    """Kotlin/Java type text in path -> Java type text with fqns."""
    ty = ty.strip().rstrip('?')
    def rep(m):
        w = m.group(0)
        if w in ('out', 'in'):
            return ''
        r = I.resolve(w, path)
        if w == '*':
            return '?'
        return r or w
    s = re.sub(r'\*|[A-Za-z_][\w.]*', rep, ty)
    s = s.replace('?', '?').replace('< ', '<')
    s = re.sub(r'\b(out|in)\s+', '', s)
    s = s.replace('<*>', '<?>')
    return s


def simple(fq):
    return fq.split('.')[-1]


def qual(ty, quals):
    """A @Named type as the key of its binding: the name follows the class, inside Provider<>/Lazy<>."""
    n = I.named(quals)
    if not n:
        return ty
    m = re.match(r'(javax\.inject\.Provider<|dagger\.Lazy<)(.*)>$', ty)
    if m:
        return m.group(1) + qual(m.group(2), quals) + '>'
    return ty.replace('<', n + '<', 1) if '<' in ty else ty + n


def unqual(fq):
    return re.sub(r'#\w+', '', fq)


def field_name(fq, suffix='Provider'):
    if '#' in fq:
        fq, q = fq.split('#', 1)
        suffix = re.sub(r'\W', '', q.title()) + suffix
    n = simple(fq.split('<')[0])
    return n[0].lower() + n[1:] + suffix


def factory_for_module(mod, meth):
    pk = mod.rsplit('.', 1)[0]
    for fq, f in sorted(I.factories.items(), key=lambda x: x[0].rsplit('.', 1)[0] != pk):
        if fq.rsplit('.', 1)[0] != pk and f.get('modparam') != mod:
            continue  # a module's factories stand in its package, or (app.di2's) name it
        if meth['name'] in f['calls'] and f['create'] and len(f['create']) == 1 + len(meth['params']):
            return fq, f
    return None, None


def factory_for_class(fq, n):
    f = I.factories.get(fq + '_Factory')
    if f and f['create'] is not None and len(f['create']) == n:
        return fq + '_Factory', f
    for ffq, f in I.factories.items():
        if f['newInstance'] == simple(fq) and ffq.rsplit('.', 1)[0] == fq.rsplit('.', 1)[0] and f['create'] is not None and len(f['create']) == n:
            return ffq, f
    return None, None


def is_app_dagger(fpath):
    t = I.files[fpath]
    return 'import app.dagger.Factory' in t or 'implements app.dagger' in t


modules_used = set()
impls = {}
for _p, _t in I.files.items():
    for _m in re.finditer(r'^[ ]{0,4}(?:(?:public|internal|open|final|data|abstract)\s+)*class\s+(\w+)', _t, re.M):
        _i = _m.end()
        _j = _i
        # skip type parameters and the primary constructor
        while _j < len(_t) and _t[_j] in ' <>\t\w,.?': _j += 1
        if _t[_j:_j + 1] == '(' or re.match(r'\s*(@\w+\s+)?(internal\s+|public\s+)?constructor\s*\(', _t[_j:]):
            _k = _t.index('(', _j)
            _j = I.balanced(_t, _k)
        _hdr = _t[_j:_j + 400]
        _e = min([x for x in (_hdr.find('{'), _hdr.find('\n\n')) if x >= 0] or [len(_hdr)])
        _hdr = _hdr[:_e]
        _hm = re.match(r'\s*(?::|extends|implements)\s*(.*)', _hdr, re.S)
        if not _hm:
            continue
        _sups = re.sub(r'<[^<>]*(<[^<>]*>[^<>]*)*>|\([^()]*\)', '', _hm.group(1))
        for _sup in re.findall(r'((?:\b[a-z]\w*\.)*[A-Z][\w.]*)', _sups):
            _r = I.resolve(_sup, _p)
            if _r:
                _own = I.pkg_of[_p] + '.' + _m.group(1)
                if _t[_m.start()] == ' ':
                    _own = I.nested.get(_p, {}).get(_m.group(1))
                if _own:
                    impls.setdefault(_r, []).append(_own)
impls = {k: v for k, v in impls.items() if len(set(v)) == 1 and k not in I.primary}


def product_binding(base, facs=None):
    if base in I.inject_ctor:
        c = I.inject_ctor[base]
    else:
        c = None
    facs = I.by_product.get(base, []) if facs is None else facs
    facs = [f for f in facs if all('Provider' in (ty or '') for (_, ty, _) in I.factories[f]['cparams'])
            and (I.factories[f]['create'] is not None or I.factories[f].get('getInstance'))]
    facs.sort(key=lambda f: (f != base + '_Factory', f.rsplit('.', 1)[0] != base.rsplit('.', 1)[0]))
    def _deps(f):
        out = []
        for k, (n, ty, g) in enumerate(f['cparams']):
            out.append(g if g else (f['nparams'][k][1] if k < len(f['nparams']) else '?'))
        return out
    facs = [x for x in facs if '?' not in _deps(I.factories[x])]
    ctor = c if c is not None else I.primary.get(base)
    if ctor is not None and ctor['params'] is not None:
        # a factory of another version of the class takes other types: keep those that match the constructor
        want = [(render(ty, ctor['path']) or '').split('<')[0] for (n, ty, q) in ctor['params']]
        facs = [x for x in facs if [d.split('<')[0] for d in _deps(I.factories[x])] == want]
    if facs:
        f = I.factories[facs[0]]
        deps = []
        for k, (n, ty, g) in enumerate(f['cparams']):
            if g:
                deps.append(g)
            elif k < len(f['nparams']):
                deps.append(f['nparams'][k][1])
            else:
                deps.append('?')
        if ctor is not None:
            # a raw Provider of the factory (R8 erased its type argument) takes the constructor's
            for k, d in enumerate(deps):
                if d in ('javax.inject.Provider', 'dagger.Lazy') and k < len(ctor['params']):
                    full = render(ctor['params'][k][1], ctor['path'])
                    if full.startswith(d + '<') and '*' not in full and '?' not in full:
                        deps[k] = full
            # the factory's parameters carry no @Named: the constructor's tell which binding each one takes
            deps = [qual(d, ctor['params'][k][2]) if k < len(ctor['params']) else d for k, d in enumerate(deps)]
        if f.get('modparam'):
            modules_used.add(f['modparam'])
        return dict(kind='factory', deps=deps, factory=facs[0], modparam=f.get('modparam'), factory_app=is_app_dagger(f['path']),
                    scope='Singleton' if (c or I.primary.get(base) or {}).get('scope') == 'Singleton' or simple(base) in I.old_singletons else None, path=f['path'])
    if c is None and base in I.primary:
        c = I.primary[base]
    if c is not None:
        deps = [qual(render(ty, c['path']), q) for (n, ty, q) in c['params']]
        return dict(kind='ctor', deps=deps, scope=c['scope'] or ('Singleton' if simple(base) in I.old_singletons else None),
                    path=c['path'], factory=None, factory_app=False)
    if base in impls:
        return dict(kind='binds', deps=[impls[base][0]], scope=None, path=None, factory=None, factory_app=False)
    return None


STATEFUL = re.compile(r'(Repository|Manager|Controller|Connection|Tracker|Dispatcher|Store|Cache|Holder|State|Monitor|Helper|Service|Database|Api|Client|Gson|Retrofit|Analytics|Coordinator|Player|Session)$')


def default_scope(fq, b):
    if b['scope']:
        return b['scope']
    if b['kind'] == 'binds':
        return None
    if b['kind'] == 'provides' and '@Provides' in I.files[b['path']]:
        return None  # a module that kept its annotations scopes its methods itself
    if STATEFUL.search(simple(fq)):
        return 'Singleton'
    return None


def need(fq, who):
    """Returns the provider field name for type fq, resolving it (and its deps) on first use."""
    base = fq.split('<')[0]
    if '#' in base and base not in provides and base not in bindings:
        # a module that lost its annotations: its factory named after the name (UI coroutine scope: _UiCoroutineScopeFactory)
        plain, name = base.split('#', 1)
        facs = [f for f in I.by_product.get(plain, []) if f.lower().endswith(('_' + re.sub(r'\W', '', name) + 'Factory').lower())]
        if not facs:
            return need(fq.replace(base[base.index('#'):], ''), who)
        return register(base, fq.replace('#' + name, ''), product_binding(plain, facs), field_name(base), lambda d: need(d, base))
    if base in ('javax.inject.Provider', 'dagger.Lazy'):
        if '<' not in fq:
            unresolved.setdefault(fq, set()).add(who)
            return None
        return need(fq[fq.index('<') + 1:-1], who)
    if base in bindings:
        return bindings[base]['field']
    if base in given:
        return given[base]
    b = None
    if base in provides:
        b = provides_binding(*provides[base])
    elif base in I.inject_ctor or base in I.by_product or base in I.primary or base in impls:
        b = product_binding(base)
    if b is None:
        unresolved.setdefault(fq, set()).add(who)
        return None
    fn = field_name(base)
    while fn in [x['field'] for x in bindings.values()]:
        fn = fn.replace('Provider', '2Provider')
    return register(base, fq, b, fn, lambda d: need(d, base))


def register(key, fq, b, fn, resolver):
    b['field'] = fn
    b['type'] = fq
    b['scope'] = default_scope(key.split('::')[-1], b)
    bindings[key] = b
    b['depfields'] = [resolver(d) for d in b['deps']]
    order.append(key)
    return fn


def provides_binding(mod, meth):
    if True:
        mpath = I.modules[mod]['path']
        deps = []
        for (n, ty, q) in meth['params']:
            dfq = I.resolve(ty.split('<')[0], mpath)
            deps.append(qual(render(ty, mpath) if dfq else ty, q))
        if meth['name'] == 'createCollectionPresenter':
            # the four adapters share one type; by the comment's order: tracks, recordings, playlists, albums
            # (CollectionSubpageFragment shows recordings with RecordingAdapter, playlists with SectionedPlaylistAdapter,
            # albums with PlaylistLayoutAdapter)
            deps = ['dagger.Lazy<app.provider.TrackListAdapter>', 'dagger.Lazy<app.collection.RecordingAdapter>',
                    'dagger.Lazy<app.collection.SectionedPlaylistAdapter>', 'dagger.Lazy<app.collection.PlaylistLayoutAdapter>']
        b = dict(kind='provides', mod=mod, meth=meth, deps=deps, scope=meth['scope'], path=mpath)
        ffq, f = factory_for_module(mod, meth)
        b['factory'] = ffq
        b['factory_app'] = bool(f) and is_app_dagger(f['path'])
        return b


def describe(base):
    if base in provides:
        return provides_binding(*provides[base])
    if base in I.inject_ctor or base in I.by_product or base in I.primary or base in impls:
        return product_binding(base)
    return None


def need_ctx(fq, who, chain):
    """Like need, inside a child component whose modules are chain (outermost first): what a module
    provides, and what depends on it, is bound in the component that holds the module (under the
    same field name, which shadows the parent's)."""
    base = fq.split('<')[0]
    if base in ('javax.inject.Provider', 'dagger.Lazy') and '<' in fq:
        return need_ctx(fq[fq.index('<') + 1:-1], who, chain)
    if '#' in base and base not in provides and base not in bindings and \
            not any(isinstance(m, str) and base in subprov.get(m, {}) for m in chain):
        return need_ctx(unqual(fq), who, chain)
    for i in range(len(chain) - 1, -1, -1):
        m = chain[i]
        if isinstance(m, str) and base in subprov.get(m, {}):
            key = '::'.join(map(str, chain[:i + 1])) + '::' + base
            if key in bindings:
                return bindings[key]['field']
            return register(key, fq, provides_binding(*subprov[m][base]), field_name(base), lambda d: need_ctx(d, base, chain[:i + 1]))
    if base in bindings or base in unresolved or base.split('.')[-1] == base:
        return need(fq, who)
    b = describe(base)
    if b is None:
        return need(fq, who)
    depth = max([module_depth(d, chain, set()) for d in b['deps']] or [-1])
    if depth < 0:
        return need(fq, who)
    key = '::'.join(map(str, chain[:depth + 1])) + '::' + base
    if key in bindings:
        return bindings[key]['field']
    return register(key, fq, b, field_name(base), lambda d: need_ctx(d, base, chain[:depth + 1]))


def module_depth(fq, chain, seen):
    """The index of the innermost module of chain that fq's binding draws on, or -1."""
    base = fq.split('<')[0]
    if base in ('javax.inject.Provider', 'dagger.Lazy') and '<' in fq:
        base = fq[fq.index('<') + 1:-1].split('<')[0]
    if base in seen:
        return -1
    seen.add(base)
    for i in range(len(chain) - 1, -1, -1):
        if isinstance(chain[i], str) and base in subprov.get(chain[i], {}):
            return i
    if base in bindings:
        return -1
    b = describe(base)
    return max([module_depth(d, chain, seen) for d in b['deps']] or [-1]) if b else -1


def super_chain(fq):
    out = []
    while fq and fq in I.decl:
        out.append(fq)
        p = I.decl[fq]
        t = I.files[p]
        m = re.search(r'class\s+' + re.escape(simple(fq)) + r'\b[^{\n]*?(?::|extends)\s*([\w.]+)', t)
        if not m:
            break
        fq = I.resolve(m.group(1), p)
    return list(reversed(out))


def members(fq, chain=()):
    res = []
    for c in super_chain(fq):
        p = I.decl[c]
        mi = I.factories  # unused
        mipath = c + '_MembersInjector'
        fields = [(name, qual(render(ty, p), q)) for (name, ty, q) in I.inject_fields(p)]
        # R8 dropped @Inject from some fields: those a members-injector of the class sets count too
        for _, meths in I.members_injectors.get(c, []):
            for name, (_, tfq) in meths.items():
                decl = re.search(r'((?:@[\w.:]+(?:\([^)]*\))?\s+)*)(?:(?:internal|public|protected)\s+)*lateinit\s+var\s+'
                                 + name + r'\b', I.files[p])
                if tfq and name not in [f for f, _ in fields] and decl:
                    fields.append((name, qual(tfq, I.qualifiers(decl.group(1)))))
        for name, tfq in fields:
            res.append((c, name, tfq, need_ctx(tfq, c, chain) if chain else need(tfq, c)))
    return res


def interface_targets():
    """The classes that the interfaces the component implements name in their inject methods."""
    out = set()
    for p in ('app/di2/AppComponent.java', 'app/inject2/ActivityInjector.java', 'app/inject2/ModuleInjector.java',
              'app/core/AppInjectorComponent.java', 'app/injection/Initializer.java',
              'com/fenrenex/app/core/di/application/AppComponent.kt'):
        for m in re.finditer(r'void\s+\w+\s*\(\s*([\w.]+)\s+\w+\s*\)|fun\s+inject\w*\s*\(\s*\w+\s*:\s*([\w.]+)\s*\)', I.files.get(p, '')):
            r = I.resolve(m.group(1) or m.group(2), p)
            if r:
                out.add(r)
    return out


ROOTS = sys.argv[1:]
injections = {}
_owned = {t for c in COMPONENTS.values() if c[3] and not c[2] for t in c[3]}
_required = interface_targets()
# a root that only inject(Object) reaches is injected once its file is built (or named in $DAGGERGEN_ALSO)
left_out = [r for r in ROOTS if r not in _required and r in I.decl and not I.current(I.decl[r])]
for r in ROOTS:
    if r not in _owned and r not in left_out:
        injections[r] = members(r)
# child components: their injected classes, resolved in their modules' context
comp_injections = {}
for name in COMPONENTS:
    targets = COMPONENTS[name][3]
    pairs = component_targets(name) if targets is None else [('inject', t) for t in targets]
    # a class that its own component injects (the offline playlist page) is left to that component
    comp_injections[name] = [(meth, t, members(t, chain_of(name)) if t in I.decl and (targets or t not in _owned) else None)
                             for meth, t in pairs]

if __name__ == '__main__':
    print('bindings', len(bindings), 'unresolved', len(unresolved))
    for k, v in sorted(unresolved.items()):
        print('  UNRESOLVED', k, '<-', ', '.join(sorted(v))[:150])
