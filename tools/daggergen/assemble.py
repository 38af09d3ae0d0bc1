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

PLAYMOD = 'di.OfflinePlaylistModule'


def needs_module(mod):
    # bindings that need a screen's module live in that screen's component
    s = set()
    changed = True
    while changed:
        changed = False
        for k in G.order:
            b = G.bindings[k]
            if k in s:
                continue
            if b.get('modparam') == mod or b.get('mod') == mod or any(d.split('<')[0] in s for d in b['deps']) or \
                    any(d.split('<')[0] in ('javax.inject.Provider', 'dagger.Lazy') and d[d.index('<') + 1:-1].split('<')[0] in s for d in b['deps']):
                s.add(k)
                changed = True
    return s


sub = {k for k in G.order if k.startswith(SUBMOD + '::')}
playsub = {k for k in G.order if k.startswith(PLAYMOD + '::')}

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
           'com.fenrenex.app.common.data.network.NetworkModule', 'com.fenrenex.app.core.FenrenexApp']:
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
W('    PlaylistComponentHolder, PlayerEntryPoint, ViewEntryPoint, UiEntryPoint, SubscriptionEntryPoint {')
W('  private final AppModule appModule;')
W('')
W('  private final NetworkModule networkModule;')
W('')
for fq, v in sorted(E.extra_modules.items()):
    if fq == SUBMOD:
        continue
    W('  private final %s %s = new %s();' % (imp(fq), v, imp(fq)))
    W('')
for k in G.order:
    if k not in sub and k not in playsub:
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
    if k not in sub and k not in playsub:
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
for r in sorted(inj, key=lambda r: -depth[r]):
    if r in (SUBROOT, PLAYROOT) or r == 'com.fenrenex.app.core.FenrenexApp':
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
W('  private final class OfflinePlaylistInjectorBuilder implements OfflinePlaylistInjector.Builder {')
W('    private OfflinePlaylistModule offlinePlaylistModule;')
W('')
W('    @Override')
W('    public OfflinePlaylistInjector.Builder setModule(OfflinePlaylistModule dataModule) {')
W('      this.offlinePlaylistModule = Preconditions.checkNotNull(dataModule);')
W('      return this;')
W('    }')
W('')
W('    @Override')
W('    public OfflinePlaylistInjector build() {')
W('      Preconditions.checkBuilderRequirement(offlinePlaylistModule, OfflinePlaylistModule.class);')
W('      return new OfflinePlaylistInjectorImpl(offlinePlaylistModule);')
W('    }')
W('  }')
W('')
W('  /** The offline playlist screen\'s bindings: those that draw on its OfflinePlaylistModule. */')
W('  private final class OfflinePlaylistInjectorImpl implements OfflinePlaylistInjector {')
W('    private final OfflinePlaylistModule offlinePlaylistModule;')
W('')
for k in G.order:
    if k in playsub:
        W('  ' + fdecl_by_key[k])
        W('')
W('    private OfflinePlaylistInjectorImpl(OfflinePlaylistModule offlinePlaylistModuleParam) {')
W('      this.offlinePlaylistModule = offlinePlaylistModuleParam;')
W('      initialize();')
W('    }')
W('')
W('    @SuppressWarnings("unchecked")')
W('    private void initialize() {')
for k in G.order:
    if k in playsub:
        W('  ' + init_by_key[k])
W('    }')
W('')
W('    @Override')
W('    public void inject(%s activity) {' % imp(PLAYROOT))
W('      injectOfflinePlaylistActivity(activity);')
W('    }')
W('')
if PLAYROOT in inj:
    W('    private %s injectOfflinePlaylistActivity(%s instance) {' % (imp(PLAYROOT), imp(PLAYROOT)))
    for l in inj[PLAYROOT][1]:
        W('  ' + l)
    W('      return instance;')
    W('    }')
W('  }')
W('')
W('  private final class SubpageComponentBuilder implements SubpageComponent.SubpageComponentBuilder {')
W('    private %s collectionFavoritesFactory;' % imp(SUBMOD))
W('')
W('    @Override')
W('    public SubpageComponent.SubpageComponentBuilder module(%s favoritesFactory) {' % imp(SUBMOD))
W('      this.collectionFavoritesFactory = Preconditions.checkNotNull(favoritesFactory);')
W('      return this;')
W('    }')
W('')
W('    @Override')
W('    public SubpageComponent build() {')
W('      Preconditions.checkBuilderRequirement(collectionFavoritesFactory, %s.class);' % imp(SUBMOD))
W('      return new SubpageComponentImpl(collectionFavoritesFactory);')
W('    }')
W('  }')
W('')
W('  /** The collection subpage\'s bindings: those that draw on its CollectionFavoritesFactory. */')
W('  private final class SubpageComponentImpl implements SubpageComponent {')
W('    private final %s collectionFavoritesFactory;' % imp(SUBMOD))
W('')
for k in G.order:
    if k in sub:
        W('  ' + fdecl_by_key[k])
        W('')
W('    private SubpageComponentImpl(%s collectionFavoritesFactoryParam) {' % imp(SUBMOD))
W('      this.collectionFavoritesFactory = collectionFavoritesFactoryParam;')
W('      initialize();')
W('    }')
W('')
W('    @SuppressWarnings("unchecked")')
W('    private void initialize() {')
for k in G.order:
    if k in sub:
        W('  ' + init_by_key[k])
W('    }')
W('')
W('    @Override')
W('    public void inject(%s fragment) {' % imp(SUBROOT))
W('      injectCollectionSubpageFragment(fragment);')
W('    }')
W('')
if SUBROOT in inj:
    W('    private %s injectCollectionSubpageFragment(%s instance) {' % (imp(SUBROOT), imp(SUBROOT)))
    for l in inj[SUBROOT][1]:
        W('  ' + l)
    W('      return instance;')
    W('    }')
W('  }')
W('')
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
print(len(text.splitlines()), 'lines;', len(G.bindings), 'bindings; unresolved:')
for k, v in sorted(G.unresolved.items()):
    print('  %s <- %s' % (k, ', '.join(sorted(v))))
