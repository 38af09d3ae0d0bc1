"""Writes src/main/java/app/core/DaggerAppComponent.java, the hand-made component in the form Dagger
generates (Dagger's annotation processor is not run: its factories would clash with the tree's own).
Run from the checkout after screens or bindings join the build:

    python3 tools/daggergen/assemble.py $(cat tools/daggergen/roots.txt)

roots.txt names every class the component injects. It prints the bindings it could not resolve."""
import os, re, sys
import index as I
import gen as G
import emit as E

SUBMOD = 'app.di.usecases.CollectionFavoritesFactory'
SUBROOT = 'com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment'
PLAYROOT = 'com.fenrenex.app.features.playlist.OfflinePlaylistActivity'

def chain_key(name):
    return '::'.join(map(str, G.chain_of(name)))


comp_keys = {name: [k for k in G.order if k.rsplit('::', 1)[0] == chain_key(name)] for name in G.COMPONENTS}
in_comp = {k for ks in comp_keys.values() for k in ks}
# bindings under a chain no component holds (a module of a parent only) go to the parent that holds it
init_by_key = dict(zip(G.order, E.lines_init))
field_by_key = {k: G.bindings[k]['field'] for k in G.order}
fdecl_by_key = dict(zip(G.order, E.lines_fields))

APPCOMP = {  # AppComponent method -> root
    'injectMainActivity': 'com.fenrenex.app.features.main.MainActivity',
    'injectSettingsFragment': 'com.fenrenex.app.features.settings.SettingsFragment',
    'injectFetchingPricesFailedDialogActivity': 'com.fenrenex.app.features.subscriptions.subscribe.dialogs.FetchingPricesFailedDialogActivity',
    'injectSleepTimerFragment': 'app.playback3.SleepTimerFragment',
    'injectChangePasswordActivity': 'com.fenrenex.app.features.account.changepassword.ChangePasswordActivity',
    'injectApplyVoucherActivity': 'com.fenrenex.app.features.settings.apply_voucher.ApplyVoucherActivity',
    'injectNicknameChangeActivity': 'com.fenrenex.app.common.domain.user.ui.NicknameChangeActivity',
    'injectSubscriptionActivity': 'com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity',
    'injectForgotPasswordActivity': 'com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity',
    'injectInAppBrowserActivity': 'com.fenrenex.app.common.presentation.browser.InAppBrowserActivity',
    'injectRequestPushAuthActivity': 'com.fenrenex.app.features.settings.RequestPushAuthActivity',
    'injectRecordingActivity': 'com.fenrenex.app.features.recording.RecordingActivity',
    'injectSubscribePromptDialog': 'app.ui.subscribe.SubscribePromptDialog',
    'injectLoginActivity': 'com.fenrenex.app.features.account.login.LoginActivity',
    'injectIntroActivityBase': 'com.fenrenex.app.features.onboarding.IntroActivityBase',
    'injectInputPlaylistNameActivity': 'com.fenrenex.app.features.collection.subpage.presentation.InputPlaylistNameActivity',
    'injectCreateAccountActivity': 'com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity',
    'injectIntroActivityWithImages': 'com.fenrenex.app.features.onboarding.IntroActivityWithImages',
    'injectResetPasswordActivity': 'com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordActivity',
    'injectDeleteAccountActivity': 'com.fenrenex.app.features.settings.delete_account.DeleteAccountActivity',
    'injectCollectionLimitDialogFragment': 'app.collectionlimit.CollectionLimitDialogFragment',
    'injectPlaylistDescriptionActivity': 'com.fenrenex.app.features.playlist.PlaylistDescriptionActivity',
}
imp = E.imp
for fq in ['app.dagger.Preconditions', 'app.dagger.Provider', 'app.dagger.ScopedProvider', 'app.dagger.SingleCheck',
           'app.di2.AppComponent', 'app.inject2.ActivityInjector', 'app.injection.Initializer',
           'app.onboarding.OnboardingComponent', 'app.di.usecases.SubpageComponent',
           'com.fenrenex.app.features.playlist.OfflinePlaylistInjector', 'di.OfflinePlaylistModule',
           'di.ComponentHolder', 'di.PlaylistComponentHolder', 'player.PlayerEntryPoint', 'views.ViewEntryPoint',
           'ui.UiEntryPoint', 'subscription.SubscriptionEntryPoint', 'links.Navigator',
           'com.fenrenex.app.common.data.network.NetworkModule', 'com.fenrenex.app.core.FenrenexApp',
           'android.content.Context', 'android.view.View', 'androidx.fragment.app.Fragment',
           'com.fenrenex.app.core.di.view.ViewModule']:
    imp(fq)

inj = {r: (s, body) for r, s, body in E.inj_methods}
depth = {r: len(G.super_chain(r)) for r in inj}


def inj_method(r, indent='  '):
    s, body = inj[r]
    out = [indent + 'private %s inject%s(%s instance) {' % (imp(r), s, imp(r))]
    out += [indent + l[2:] if False else indent + l.strip().join(['  ', '']) for l in body]
    out.append(indent + '  return instance;')
    out.append(indent + '}')
    return out


def builder_of(ifq):
    """(builder interface text, its module setter name or None) from the component interface."""
    p = I.decl.get(ifq)
    t = I.files[p] if p else ''
    m = re.search(r'interface\s+(\w*Builder)\b', t)
    if not m:
        return None, None
    s = re.search(r'fun\s+(\w+)\s*\(\s*\w+\s*:\s*[\w.]+\s*\)\s*:\s*\w*Builder|(?:Builder|\w+Builder)\s+(\w+)\s*\(\s*[\w.]+\s+\w+\s*\)\s*;', t)
    return imp(ifq) + '.' + m.group(1), (s.group(1) or s.group(2)) if s else None


def getters_of(ifq):
    """(method, return text, child component name) of a component's child-component getters."""
    p = I.decl.get(ifq)
    out = []
    for m in re.finditer(r'fun\s+(\w+)\s*\(\s*\)\s*:\s*(\w+)(\.Builder)?', I.files[p] if p else ''):
        if m.group(2) in G.COMPONENTS and m.group(1) != 'build' and G.COMPONENTS[m.group(2)][0] != ifq:
            out.append((m.group(1), m.group(2), bool(m.group(3))))
    return out


def emit_component(name, ind):
    ifq, mod, parents, _ = G.COMPONENTS[name]
    impl = name + 'Impl'
    btype, setter = builder_of(ifq)
    is_object = mod and G.MODS.get(mod, '')[:1].isupper()
    modvar = G.MODS.get(mod) if mod and not is_object else None
    if is_object:
        imp(mod)
    if btype:
        W(ind + 'private final class %sBuilder implements %s {' % (name, btype))
        if modvar:
            W(ind + '  private %s %s;' % (imp(mod), modvar))
            W('')
        if setter:
            W(ind + '  @Override')
            W(ind + '  public %s %s(%s module) {' % (btype, setter, imp(mod)))
            W(ind + '    this.%s = Preconditions.checkNotNull(module);' % modvar)
            W(ind + '    return this;')
            W(ind + '  }')
            W('')
        W(ind + '  @Override')
        W(ind + '  public %s build() {' % imp(ifq))
        if modvar:
            W(ind + '    Preconditions.checkBuilderRequirement(%s, %s.class);' % (modvar, imp(mod)))
        W(ind + '    return new %s(%s);' % (impl, modvar or ''))
        W(ind + '  }')
        W(ind + '}')
        W('')
    W(ind + 'private final class %s implements %s {' % (impl, imp(ifq)))
    if modvar:
        W(ind + '  private final %s %s;' % (imp(mod), modvar))
        W('')
    for k in comp_keys[name]:
        W(ind + '  ' + fdecl_by_key[k].strip())
        W('')
    W(ind + '  private %s(%s) {' % (impl, ('%s %sParam' % (imp(mod), modvar)) if modvar else ''))
    if modvar:
        W(ind + '    this.%s = %sParam;' % (modvar, modvar))
    W(ind + '    initialize();')
    W(ind + '  }')
    W('')
    W(ind + '  @SuppressWarnings("unchecked")')
    W(ind + '  private void initialize() {')
    for k in comp_keys[name]:
        W(ind + '    ' + init_by_key[k].strip())
    W(ind + '  }')
    W('')
    if name == 'ViewComponent':
        W(ind + '  @Override')
        W(ind + '  public Context context() {')
        W(ind + '    return viewModule.provideContext();')
        W(ind + '  }')
        W('')
    for meth, child, is_builder in getters_of(ifq):
        W(ind + '  @Override')
        cb, _ = builder_of(G.COMPONENTS[child][0])
        W(ind + '  public %s %s() {' % (cb if is_builder else imp(G.COMPONENTS[child][0]), meth))
        W(ind + '    return new %s();' % ((child + 'Builder') if is_builder else (child + 'Impl')))
        W(ind + '  }')
        W('')
    for meth, t, body in E.comp_inj[name]:
        W(ind + '  @Override')
        W(ind + '  public void %s(%s arg) {' % (meth, imp(t)))
        if body is not None:
            W(ind + '    inject%s(arg);' % G.simple(t))
        W(ind + '  }')
        W('')
    done = set()
    for meth, t, body in E.comp_inj[name]:
        if body is None or t in done:
            continue
        done.add(t)
        W(ind + '  private %s inject%s(%s instance) {' % (imp(t), G.simple(t), imp(t)))
        for l in body:
            W(ind + '    ' + l.strip())
        W(ind + '    return instance;')
        W(ind + '  }')
        W('')
    for meth, child, is_builder in getters_of(ifq):
        emit_component(child, ind + '  ')
    W(ind + '}')
    W('')


L = []
L.append('package app.core;')
L.append('')
body = []
W = body.append

W('/**')
W(' * The application\'s component, in the form Dagger generates it: one Provider per binding, built once')
W(' * in initialize() from the modules and from the factories and members-injectors the tree holds, and')
W(' * one inject method per class that Android constructs. What the tree marks @Singleton, and the')
W(' * stateful kinds (repositories, managers, controllers, connections, trackers, stores, APIs) are')
W(' * created once; @Reusable ones at most once per holder. The annotation processor is not run: the')
W(' * tree\'s own factory classes would clash with the ones it writes. Screens reach it through')
W(' * di.Injector, whose inject(Object) picks the members injection by the instance\'s class.')
W(' */')
W('public final class DaggerAppComponent implements AppInjectorComponent, ActivityInjector, ComponentHolder,')
W('    PlaylistComponentHolder, PlayerEntryPoint, ViewEntryPoint, UiEntryPoint, SubscriptionEntryPoint,')
W('    %s {' % imp('com.fenrenex.app.core.di.application.AppComponent'))
W('  private final AppModule appModule;')
W('')
W('  private final NetworkModule networkModule;')
W('')
for fq, v in sorted(E.extra_modules.items()):
    if fq == SUBMOD:
        continue
    if v[:1].isupper():  # a Kotlin object module: its @JvmStatic methods are called on the class
        imp(fq)
        continue
    W('  private final %s %s = new %s();' % (imp(fq), v, imp(fq)))
    W('')
for k in G.order:
    if k not in in_comp:
        W(fdecl_by_key[k])
        W('')
W('  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {')
W('    this.appModule = appModuleParam;')
W('    this.networkModule = networkModuleParam;')
W('    initialize();')
W('  }')
W('')
W('  public static Builder builder() {')
W('    return new Builder();')
W('  }')
W('')
W('  @SuppressWarnings("unchecked")')
W('  private void initialize() {')
for k in G.order:
    if k not in in_comp:
        W(init_by_key[k])
W('  }')
W('')
W('  @Override')
W('  public void inject(FenrenexApp application) {')
W('    injectFenrenexApp(application);')
W('  }')
W('')
W('  /**')
W('   * Subclasses come before their superclasses, so each instance gets the injection of its own')
W('   * class.')
W('   */')
W('  @Override')
W('  public void inject(Object instance) {')
first = True
view_targets = [t for _, t, b in E.comp_inj['ViewComponent'] if b is not None]
for t in sorted(view_targets, key=lambda r: -len(G.super_chain(r))):
    W('    %sif (instance instanceof %s) {' % ('' if first else '} else ', imp(t)))
    W('      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((%s) instance);' % imp(t))
    first = False
for r in sorted(inj, key=lambda r: -depth[r]):
    if r in (SUBROOT, PLAYROOT) or r == 'com.fenrenex.app.core.FenrenexApp' or r in view_targets:
        continue
    s = inj[r][0]
    W('    %sif (instance instanceof %s) {' % ('' if first else '} else ', imp(r)))
    W('      inject%s((%s) instance);' % (s, imp(r)))
    first = False
W('    } else {')
W('      throw new IllegalArgumentException("No members injection for " + instance.getClass().getName());')
W('    }')
W('  }')
W('')
W('  /** The context a view-scoped instance is built with: an activity, a fragment\'s host, a view\'s. */')
W('  private static Context contextOf(Object instance) {')
W('    if (instance instanceof Fragment) {')
W('      return ((Fragment) instance).requireActivity();')
W('    }')
W('    if (instance instanceof View) {')
W('      return ((View) instance).getContext();')
W('    }')
W('    return (Context) instance;')
W('  }')
W('')
W('  @Override')
W('  public %s viewComponent() {' % imp('com.fenrenex.app.core.di.view.ViewComponent.Builder'))
W('    return new ViewComponentBuilder();')
W('  }')
W('')
W('  @Override')
W('  public void inject(%s broadcastReceiver) {' % imp('com.fenrenex.app.core.utils.share.ShareBroadcastReceiver'))
W('    inject((Object) broadcastReceiver);')
W('  }')
W('')
W('  @Override')
W('  public void inject(%s arg) {' % imp('com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity'))
W('    injectForceUpgradeActivity(arg);')
W('  }')
W('')
W('  @Override')
W('  public void inject(%s arg) {' % imp('app.base.BaseActivity'))
W('    inject((Object) arg);')
W('  }')
W('')
W('  @Override')
W('  public void injectShareReceiver(%s arg) {' % imp('com.fenrenex.feature.shared.util.share.ShareBroadcastReceiver'))
W('    injectShareBroadcastReceiver(arg);')
W('  }')
W('')
W('  @Override')
W('  public void injectGlideModule(%s arg) {' % imp('com.fenrenex.feature.shared.util.GlideModule'))
W('    injectGlideModule2(arg);')
W('  }')
W('')
W('  /**')
W('   * Each call hands out a new builder of the screens\' component; it shares this component\'s')
W('   * bindings.')
W('   */')
W('  @Override')
W('  public AppComponent.Builder getNavigator() {')
W('    return new AppComponentBuilder();')
W('  }')
W('')
W('  @Override')
W('  public SubpageComponent.SubpageComponentBuilder subpageComponentBuilder() {')
W('    return new SubpageComponentBuilder();')
W('  }')
W('')
W('  @Override')
W('  public OfflinePlaylistInjector.Builder playlistBuilder() {')
W('    return new OfflinePlaylistInjectorBuilder();')
W('  }')
W('')
for r in inj:
    if r in (SUBROOT, PLAYROOT):
        continue
    s, b = inj[r]
    name = 'GlideModule2' if s == 'GlideModule' else s
    W('  private %s inject%s(%s instance) {' % (imp(r), name, imp(r)))
    for l in b:
        W(l)
    if r == 'com.fenrenex.app.core.FenrenexApp':
        # the method injection that lost its @Inject (the middle version's injectOnInject): the app's Initializables
        W('    instance.runInitializer(new %s(java.util.Collections.singleton(downloadControllerProvider.get())));' % imp('app.downloads.AppInitializer'))
    W('    return instance;')
    W('  }')
    W('')
# AppComponent
W('  private final class AppComponentBuilder implements AppComponent.Builder {')
W('    @Override')
W('    public AppComponent.Builder setModule(AppModule module) {')
W('      Preconditions.checkNotNull(module);')
W('      return this;')
W('    }')
W('')
W('    @Override')
W('    public AppComponent build() {')
W('      return new AppComponentImpl();')
W('    }')
W('  }')
W('')
W('  private final class AppComponentImpl implements AppComponent {')
for m, r in APPCOMP.items():
    W('    @Override')
    W('    public void %s(%s arg) {' % (m, imp(r)))
    if r in inj:
        W('      DaggerAppComponent.this.inject%s(arg);' % inj[r][0])
    W('    }')
    W('')
W('    @Override')
W('    public void inject(%s arg) {' % imp('com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity'))
W('      DaggerAppComponent.this.inject(arg);')
W('    }')
W('')
W('    @Override')
W('    public void inject(%s arg) {' % imp('app.base.BaseActivity'))
W('      DaggerAppComponent.this.inject(arg);')
W('    }')
W('')
W('    @Override')
W('    public void inject(Object instance) {')
W('      DaggerAppComponent.this.inject(instance);')
W('    }')
W('')
W('    @Override')
W('    public Navigator getNavigator() {')
W('      return DaggerAppComponent.this.%s.get();' % field_by_key.get('links.Navigator', 'navigatorProvider'))
W('    }')
W('')
W('    @Override')
W('    public SubpageComponent.SubpageComponentBuilder subpageComponentBuilder() {')
W('      return new SubpageComponentBuilder();')
W('    }')
W('')
W('    @Override')
W('    public OfflinePlaylistInjector.Builder playlistBuilder() {')
W('      return new OfflinePlaylistInjectorBuilder();')
W('    }')
W('')
W('    @Override')
W('    public OnboardingComponent.Builder onboardingComponentBuilder() {')
W('      return OnboardingComponentImpl::new;')
W('    }')
W('')
W('    @Override')
W('    public Initializer getInitializer() {')
W('      return DaggerAppComponent.this::injectBaseVideoPlayerActivity;')
W('    }')
W('  }')
W('')
W('  private final class OnboardingComponentImpl implements OnboardingComponent {')
W('    @Override')
W('    public void inject(Object instance) {')
W('      DaggerAppComponent.this.inject(instance);')
W('    }')
W('  }')
W('')
emit_component('SubpageComponent', '  ')
emit_component('OfflinePlaylistInjector', '  ')
emit_component('ViewComponent', '  ')
W('  public static final class Builder {')
W('    private AppModule appModule;')
W('')
W('    private NetworkModule networkModule;')
W('')
W('    private Builder() {')
W('    }')
W('')
W('    public Builder appModule(AppModule appModule) {')
W('      this.appModule = Preconditions.checkNotNull(appModule);')
W('      return this;')
W('    }')
W('')
W('    public Builder networkModule(NetworkModule networkModule) {')
W('      this.networkModule = Preconditions.checkNotNull(networkModule);')
W('      return this;')
W('    }')
W('')
W('    /** AppModule holds the Application, so it must be set; NetworkModule defaults to a new one. */')
W('    public AppInjectorComponent build() {')
W('      Preconditions.checkBuilderRequirement(appModule, AppModule.class);')
W('      if (networkModule == null) {')
W('        this.networkModule = new NetworkModule();')
W('      }')
W('      return new DaggerAppComponent(appModule, networkModule);')
W('    }')
W('  }')
W('}')

imps = sorted(set(v for v in E.imports.values() if v.rsplit('.', 1)[0] != 'app.core'))
text = '\n'.join(L + ['import %s;' % i for i in imps] + [''] + body) + '\n'
open(os.path.join(I.ROOT, 'app/core/DaggerAppComponent.java'), 'w').write(text)
print(len(text.splitlines()), 'lines;', len(G.bindings), 'bindings; roots left out until built:', ', '.join(G.left_out))
print('unresolved:')
for k, v in sorted(G.unresolved.items()):
    print('  %s <- %s' % (k, ', '.join(sorted(v))))
