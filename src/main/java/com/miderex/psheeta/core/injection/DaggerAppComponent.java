/*
 * Builds and holds the app's object graph. A root component is assembled from an application
 * module, a data module and a library module, and it creates one child component per screen that
 * fills that screen's presenter field. initialize wires the providers in dependency order:
 * application, context, preferences, remote and local sources, repository, event bus, then
 * resource converter. Most of them are wrapped in DoubleCheck, so each value is made once per root
 * and then reused. Each plus(module) returns an inner-class child that reads those shared
 * providers directly, and each of its inject calls builds a new view, repo adapter and presenter
 * from that child's module. A root must come from builder().appModule(...).build() before any
 * child exists.
 */
package com.miderex.psheeta.core.injection;

import android.app.Application;
import android.content.Context;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.data.RepoImpl_Factory;
import com.miderex.psheeta.data.injection.DataModule;
import com.miderex.psheeta.data.injection.DataModule_ProvideLocalFactory;
import com.miderex.psheeta.data.injection.DataModule_ProvidePrefsFactory;
import com.miderex.psheeta.data.injection.DataModule_ProvideRemoteFactory;
import com.miderex.psheeta.data.injection.DataModule_ProvidesRepoFactory;
import com.miderex.psheeta.data.local.realm.RealmLocal_Factory;
import com.miderex.psheeta.data.prefs.PrefsImpl_Factory;
import com.miderex.psheeta.network.PsheetaApi_Factory;
import com.miderex.psheeta.screen.main.MainActivity;
import com.miderex.psheeta.screen.main.MainActivityContract;
import com.miderex.psheeta.screen.main.MainActivityPresenter;
import com.miderex.psheeta.screen.main.MainActivityPresenter_Factory;
import com.miderex.psheeta.screen.main.MainActivity_MembersInjector;
import com.miderex.psheeta.screen.main.injection.MainActivityComponent;
import com.miderex.psheeta.screen.main.injection.MainActivityModule;
import com.miderex.psheeta.screen.main.injection.MainActivityModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.main.injection.MainActivityModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.main.injection.MainActivityModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderFragment;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderFragment_MembersInjector;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderPresenter;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderPresenter_Factory;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderComponent;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderModule;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyContract;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyFragment_MembersInjector;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyPresenter;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyPresenter_Factory;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyComponent;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyModule;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateContract;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateFragment_MembersInjector;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdatePresenter;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdatePresenter_Factory;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateComponent;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateModule;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusFragment_MembersInjector;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusPresenter;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusPresenter_Factory;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusComponent;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusModule;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.main.views.userrank.UserRankContract;
import com.miderex.psheeta.screen.main.views.userrank.UserRankFragment;
import com.miderex.psheeta.screen.main.views.userrank.UserRankFragment_MembersInjector;
import com.miderex.psheeta.screen.main.views.userrank.UserRankPresenter;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankComponent;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankModule;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceFragment;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceFragment_MembersInjector;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyReferencePresenter;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceComponent;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceModule;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceModule_ProvidePresenterFactory;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeFragment;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeFragment_MembersInjector;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimePresenter;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimePresenter_Factory;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeComponent;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeModule;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeModule_ProvidePresenterFactory;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.signup.welcome.WelcomeContract;
import com.miderex.psheeta.screen.signup.welcome.WelcomeFragment;
import com.miderex.psheeta.screen.signup.welcome.WelcomeFragment_MembersInjector;
import com.miderex.psheeta.screen.signup.welcome.WelcomePresenter;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeComponent;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeModule;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeModule_ProvidesViewFactory;
import com.miderex.psheeta.screen.study.StudyActivity;
import com.miderex.psheeta.screen.study.StudyActivity_MembersInjector;
import com.miderex.psheeta.screen.study.StudyContract;
import com.miderex.psheeta.screen.study.StudyPresenter;
import com.miderex.psheeta.screen.study.StudyPresenter_Factory;
import com.miderex.psheeta.screen.study.injection.StudyComponent;
import com.miderex.psheeta.screen.study.injection.StudyModule;
import com.miderex.psheeta.screen.study.injection.StudyModule_ProvidesPresenterFactory;
import com.miderex.psheeta.screen.study.injection.StudyModule_ProvidesRepoFactory;
import com.miderex.psheeta.screen.study.injection.StudyModule_ProvidesViewFactory;
import com.miderex.psheeta.util.ResourceConvertUtil;
import com.miderex.psheeta.util.ResourceConvertUtil_Factory;
import com.miderex.psheeta.util.ResourceInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component whose fields hold the app-wide providers. They are assigned once in initialize
 * and read by every inner child, so a value from a caching provider is the same object across all
 * screens built from one root.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept only so the children can ask it for the subscribe and observe schedulers. It is the same
   * object the builder received, and it is assigned at the end of initialize.
   */
  private AppModule appModule;
  private Provider<Application> providesApplicationProvider;
  private Provider<Context> providesContextProvider;
  /**
   * Unscoped preferences factory, not cached itself. In this class it is read only through
   * providePrefsProvider, which caches the value it produces.
   */
  private PrefsImpl_Factory prefsImplProvider;
  private Provider<DataContract.Preferences> providePrefsProvider;
  private Provider<DataContract.Remote> provideRemoteProvider;
  private Provider<DataContract.Local> provideLocalProvider;
  private Provider<ResourceInterface> providesResourceConverterProvider;
  private Provider<EventBus> providesEventBusProvider;
  private Provider<BaseContract.Repo> providesRepoProvider;
  /**
   * Converter factory that is not wrapped in DoubleCheck, so no caching is added here. Both the
   * repository and the cached converter provider obtain their converter through it.
   */
  private ResourceConvertUtil_Factory resourceConvertUtilProvider;
  /**
   * Cached concrete repository. Six children adapt it directly, while the three signup-related
   * children go through providesRepoProvider instead.
   */
  private Provider<RepoImpl> repoImplProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked appModule and
   * filled in default data and library modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new converter from the cached context on every call, without going through
   * providesResourceConverterProvider. The friends-update and main-activity presenters get their
   * converter this way, so each of those presenters holds its own converter object.
   */
  private ResourceConvertUtil getResourceConvertUtil() {
    return new ResourceConvertUtil(providesContextProvider.get());
  }

  /**
   * Each factory receives the provider objects held at the moment it is created, so a field must
   * be assigned before any later line passes it. Moving a line above one of its dependencies would
   * hand that factory a null provider. DoubleCheck.provider makes the wrapped provider compute its
   * value on the first get and return that same value on every later get.
   */
  private void initialize(final Builder builder) {

    // The application instance comes from the app module and is cached for the life of this root.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    // Context is derived from the cached application, so the application provider must already be
    // set when this line runs.
    this.providesContextProvider =
        DoubleCheck.provider(
            AppModule_ProvidesContextFactory.create(
                builder.appModule, providesApplicationProvider));

    // Depends on the context provider assigned just above. Placing it earlier would pass a null
    // provider.
    this.prefsImplProvider = PrefsImpl_Factory.create(providesContextProvider);

    // Preferences are cached after the first get, so every repository and screen built from this
    // root sees one preferences object.
    this.providePrefsProvider =
        DoubleCheck.provider(
            DataModule_ProvidePrefsFactory.create(builder.dataModule, prefsImplProvider));

    // The remote source is built around an API factory created inline. Because the wrapper caches,
    // the API factory is asked for a value only on this provider's first get.
    this.provideRemoteProvider =
        DoubleCheck.provider(
            DataModule_ProvideRemoteFactory.create(
                builder.dataModule, PsheetaApi_Factory.create()));

    // Same pattern as the remote source: the local factory is asked for a value only on the first
    // get, and the cached result is reused afterwards.
    this.provideLocalProvider =
        DoubleCheck.provider(
            DataModule_ProvideLocalFactory.create(builder.dataModule, RealmLocal_Factory.create()));

    this.resourceConvertUtilProvider = ResourceConvertUtil_Factory.create(providesContextProvider);

    // The repository needs preferences, remote, local and a converter, so it is wired only after
    // all three data providers exist. The converter comes from the unscoped factory, not from the
    // cached converter provider assigned below.
    this.repoImplProvider =
        DoubleCheck.provider(
            RepoImpl_Factory.create(
                providePrefsProvider,
                provideRemoteProvider,
                provideLocalProvider,
                resourceConvertUtilProvider));

    // Exposes the cached concrete repository as BaseContract.Repo through the data module. The
    // choose-time, welcome and choose-study-preference children read it through this provider.
    this.providesRepoProvider =
        DoubleCheck.provider(DataModule_ProvidesRepoFactory.create(builder.dataModule, repoImplProvider));

    // One event bus per root. It is shared by every presenter that takes a bus and by
    // StudyActivity, so events posted by one screen reach subscribers on the others.
    this.providesEventBusProvider =
        DoubleCheck.provider(LibraryModule_ProvidesEventBusFactory.create(builder.libraryModule));

    // Cached converter handed to the choose-time, study-status and study presenters. It is a
    // different object from the ones getResourceConvertUtil creates.
    this.providesResourceConverterProvider =
        DoubleCheck.provider(AppModule_ProvidesResourceConverterFactory.create(builder.appModule, resourceConvertUtilProvider));
    // Stored last because nothing in initialize reads this field. Only the children use it, and a
    // child can exist only after the constructor has returned.
    this.appModule = builder.appModule;
  }

  /**
   * Each plus call returns a new child that holds the given module. The children share this root's
   * cached providers and keep no state between inject calls apart from their module.
   */
  @Override
  public ChooseTimeComponent plus(ChooseTimeModule module) {
    return new ChooseTimeComponentImpl(module);
  }

  @Override
  public WelcomeComponent plus(WelcomeModule module) {
    return new WelcomeComponentImpl(module);
  }

  @Override
  public ChooseStudyPreferenceComponent plus(ChooseStudyPreferenceModule module) {
    return new ChooseStudyPreferenceComponentImpl(module);
  }

  @Override
  public UserRankComponent plus(UserRankModule module) {
    return new UserRankComponentImpl(module);
  }

  @Override
  public StudyStatusComponent plus(StudyStatusModule module) {
    return new StudyStatusComponentImpl(module);
  }

  @Override
  public FriendsUpdateComponent plus(FriendsUpdateModule module) {
    return new FriendsUpdateComponentImpl(module);
  }

  @Override
  public ChooseStudyComponent plus(ChooseStudyModule module) {
    return new ChooseStudyComponentImpl(module);
  }

  @Override
  public EditStudyOrderComponent plus(EditStudyOrderModule module) {
    return new EditStudyOrderComponentImpl(module);
  }

  @Override
  public StudyComponent plus(StudyModule module) {
    return new StudyComponentImpl(module);
  }

  @Override
  public MainActivityComponent plus(MainActivityModule module) {
    return new MainActivityComponentImpl(module);
  }

  /**
   * Collects the three modules, of which only the app module is required.
   */
  public static final class Builder {
    private AppModule appModule;
    private DataModule dataModule;
    private LibraryModule libraryModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when appModule was never set, because the application, context,
     * converter and scheduler bindings all come from it. Missing data and library modules are
     * replaced by new default instances. Calling build twice gives two roots with separate caches
     * that share the same module objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (libraryModule == null) {
        this.libraryModule = new LibraryModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null here, so a null module fails at the setter rather than later
     * inside build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Supplying a module here replaces the default DataModule that build would otherwise create. A
     * null argument throws immediately.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Same rule as dataModule: a non-null argument overrides the default LibraryModule, and a null
     * one throws.
     */
    public Builder libraryModule(LibraryModule libraryModule) {
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }
  }

  /**
   * Child for the choose-time fragment. As an inner class it reads the root's providers and
   * appModule field directly.
   */
  private final class ChooseTimeComponentImpl implements ChooseTimeComponent {
    private ChooseTimeModule chooseTimeModule;

    private ChooseTimeComponentImpl(ChooseTimeModule chooseTimeModuleParam) {
      initialize(chooseTimeModuleParam);
    }

    /**
     * Adapts the shared BaseContract.Repo to this screen's repo contract through the module. It
     * runs again each time a presenter is built.
     */
    private ChooseTimeContract.Repo getRepo() {
      return ChooseTimeModule_ProvidesRepoFactory.proxyProvidesRepo(
          chooseTimeModule, providesRepoProvider.get());
    }

    /**
     * Builds a new presenter on each call. It passes the view from the module, the adapted repo,
     * the shared event bus, the cached converter, and subscribe and observe schedulers requested
     * from appModule at that moment.
     */
    private ChooseTimePresenter getChooseTimePresenter() {
      return ChooseTimePresenter_Factory.newChooseTimePresenter(
          ChooseTimeModule_ProvidesViewFactory.proxyProvidesView(chooseTimeModule),
          getRepo(),
          providesEventBusProvider.get(),
          providesResourceConverterProvider.get(),
          AppModule_ProvidesSubscribeSchedulerFactory.proxyProvidesSubscribeScheduler(appModule),
          AppModule_ProvidesObserveSchedulerFactory.proxyProvidesObserveScheduler(appModule));
    }

    /**
     * The concrete presenter goes through the module, so the fragment receives it typed as the
     * contract interface.
     */
    private ChooseTimeContract.Presenter getPresenter() {
      return ChooseTimeModule_ProvidePresenterFactory.proxyProvidePresenter(
          chooseTimeModule, getChooseTimePresenter());
    }

    /**
     * checkNotNull fails at construction on a null module, so the getters above can rely on
     * chooseTimeModule being set.
     */
    private void initialize(ChooseTimeModule chooseTimeModuleParam) {
      this.chooseTimeModule = Preconditions.checkNotNull(chooseTimeModuleParam);
    }

    /**
     * Public entry point. The helper returns the instance, but this method discards it.
     */
    @Override
    public void inject(ChooseTimeFragment fragment) {
      injectChooseTimeFragment(fragment);
    }

    /**
     * Sets only the presenter field, with a fresh presenter each time. For example, injecting two
     * fragments through one child yields two presenters that still share one EventBus object.
     */
    private ChooseTimeFragment injectChooseTimeFragment(ChooseTimeFragment instance) {
      ChooseTimeFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the welcome fragment. It follows the same shape as the choose-time child, but its
   * presenter is constructed directly and takes no converter or schedulers.
   */
  private final class WelcomeComponentImpl implements WelcomeComponent {
    private WelcomeModule welcomeModule;

    private WelcomeComponentImpl(WelcomeModule welcomeModuleParam) {
      initialize(welcomeModuleParam);
    }

    private WelcomeContract.Repo getRepo() {
      return WelcomeModule_ProvidesRepoFactory.proxyProvidesRepo(
          welcomeModule, providesRepoProvider.get());
    }

    /**
     * Arguments follow WelcomePresenter's constructor order: view, repo, event bus.
     */
    private WelcomePresenter getWelcomePresenter() {
      return new WelcomePresenter(
          WelcomeModule_ProvidesViewFactory.proxyProvidesView(welcomeModule),
          getRepo(),
          providesEventBusProvider.get());
    }

    private WelcomeContract.Presenter getPresenter() {
      return WelcomeModule_ProvidesPresenterFactory.proxyProvidesPresenter(
          welcomeModule, getWelcomePresenter());
    }

    /**
     * Rejects a null module when the child is created, not when inject runs.
     */
    private void initialize(WelcomeModule welcomeModuleParam) {
      this.welcomeModule = Preconditions.checkNotNull(welcomeModuleParam);
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    /**
     * Sets the presenter field, and each call creates a new presenter.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the signup study-preference fragment. Its repo also comes from the shared
   * BaseContract.Repo provider.
   */
  private final class ChooseStudyPreferenceComponentImpl implements ChooseStudyPreferenceComponent {
    private ChooseStudyPreferenceModule chooseStudyPreferenceModule;

    private ChooseStudyPreferenceComponentImpl(
        ChooseStudyPreferenceModule chooseStudyPreferenceModuleParam) {
      initialize(chooseStudyPreferenceModuleParam);
    }

    private ChooseStudyPreferenceContract.Repo getRepo() {
      return ChooseStudyPreferenceModule_ProvidesRepoFactory.proxyProvidesRepo(
          chooseStudyPreferenceModule, providesRepoProvider.get());
    }

    /**
     * The presenter receives the view, the repo and the two schedulers, but no event bus or
     * converter.
     */
    private ChooseStudyReferencePresenter getChooseStudyReferencePresenter() {
      return new ChooseStudyReferencePresenter(
          ChooseStudyPreferenceModule_ProvidesViewFactory.proxyProvidesView(
              chooseStudyPreferenceModule),
          getRepo(),
          AppModule_ProvidesSubscribeSchedulerFactory.proxyProvidesSubscribeScheduler(appModule),
          AppModule_ProvidesObserveSchedulerFactory.proxyProvidesObserveScheduler(appModule));
    }

    /**
     * Routes the concrete presenter through the module, which returns it as the contract type.
     */
    private ChooseStudyPreferenceContract.Presenter getPresenter() {
      return ChooseStudyPreferenceModule_ProvidePresenterFactory.proxyProvidePresenter(
          chooseStudyPreferenceModule, getChooseStudyReferencePresenter());
    }

    private void initialize(ChooseStudyPreferenceModule chooseStudyPreferenceModuleParam) {
      this.chooseStudyPreferenceModule = Preconditions.checkNotNull(chooseStudyPreferenceModuleParam);
    }

    @Override
    public void inject(ChooseStudyPreferenceFragment fragment) {
      injectChooseStudyPreferenceFragment(fragment);
    }

    /**
     * Each call injects a newly built presenter into the given fragment.
     */
    private ChooseStudyPreferenceFragment injectChooseStudyPreferenceFragment(
        ChooseStudyPreferenceFragment instance) {
      ChooseStudyPreferenceFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the user-rank fragment and the only child without a repo. Its presenter is built
   * from the module's view alone.
   */
  private final class UserRankComponentImpl implements UserRankComponent {
    private UserRankModule userRankModule;

    private UserRankComponentImpl(UserRankModule userRankModuleParam) {
      initialize(userRankModuleParam);
    }

    /**
     * Builds a new presenter on each call, given only the view.
     */
    private UserRankPresenter getUserRankPresenter() {
      return new UserRankPresenter(
          UserRankModule_ProvidesViewFactory.proxyProvidesView(userRankModule));
    }

    private UserRankContract.Presenter getPresenter() {
      return UserRankModule_ProvidesPresenterFactory.proxyProvidesPresenter(
          userRankModule, getUserRankPresenter());
    }

    private void initialize(UserRankModule userRankModuleParam) {
      this.userRankModule = Preconditions.checkNotNull(userRankModuleParam);
    }

    @Override
    public void inject(UserRankFragment fragment) {
      injectUserRankFragment(fragment);
    }

    /**
     * Sets only the presenter field on the fragment.
     */
    private UserRankFragment injectUserRankFragment(UserRankFragment instance) {
      UserRankFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the study-status tab. Unlike the signup screens, it adapts the concrete repository
   * taken from repoImplProvider.
   */
  private final class StudyStatusComponentImpl implements StudyStatusComponent {

    private StudyStatusModule studyStatusModule;

    private StudyStatusComponentImpl(StudyStatusModule studyStatusModuleParam) {
      initialize(studyStatusModuleParam);
    }

    /**
     * The repository object is cached at root level, so this tab and the other tabs built from one
     * root adapt the same RepoImpl.
     */
    private StudyStatusContract.Repo getRepo() {
      return StudyStatusModule_ProvidesRepoFactory.proxyProvidesRepo(
              studyStatusModule, repoImplProvider.get());
    }

    /**
     * Uses the cached converter that is shared with the choose-time and study screens.
     */
    private StudyStatusPresenter getStudyStatusPresenter() {
      return StudyStatusPresenter_Factory.newStudyStatusPresenter(
              StudyStatusModule_ProvidesViewFactory.proxyProvidesView(studyStatusModule),
              getRepo(),
              providesResourceConverterProvider.get());
    }

    private StudyStatusContract.Presenter getPresenter() {
      return StudyStatusModule_ProvidesPresenterFactory.proxyProvidesPresenter(
              studyStatusModule, getStudyStatusPresenter());
    }

    private void initialize(StudyStatusModule studyStatusModuleParam) {
      this.studyStatusModule = Preconditions.checkNotNull(studyStatusModuleParam);
    }

    @Override
    public void inject(StudyStatusFragment fragment) {
      injectStudyStatusFragment(fragment);
    }

    /**
     * Each inject replaces the fragment's presenter with a newly built one.
     */
    private StudyStatusFragment injectStudyStatusFragment(StudyStatusFragment instance) {
      StudyStatusFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the friends-update tab. Its presenter gets a new converter instead of the cached
   * one.
   */
  private final class FriendsUpdateComponentImpl implements FriendsUpdateComponent {

    private FriendsUpdateModule friendsUpdateModule;

    private FriendsUpdateComponentImpl(FriendsUpdateModule friendsUpdateModuleParam) {
      initialize(friendsUpdateModuleParam);
    }

    private FriendsUpdateContract.Repo getRepo() {
      return FriendsUpdateModule_ProvidesRepoFactory.proxyProvidesRepo(
              friendsUpdateModule, repoImplProvider.get());
    }

    /**
     * getResourceConvertUtil runs once per presenter build. For example, three injections create
     * three presenters and three converters but share one event bus.
     */
    private FriendsUpdatePresenter getFriendsUpdatePresenter() {
      return FriendsUpdatePresenter_Factory.newFriendsUpdatePresenter(
              FriendsUpdateModule_ProvidesViewFactory.proxyProvidesView(friendsUpdateModule),
              getRepo(),
              providesEventBusProvider.get(),
              getResourceConvertUtil());
    }

    private FriendsUpdateContract.Presenter getPresenter() {
      return FriendsUpdateModule_ProvidesPresenterFactory.proxyProvidesPresenter(
              friendsUpdateModule, getFriendsUpdatePresenter());
    }

    private void initialize(FriendsUpdateModule friendsUpdateModuleParam) {
      this.friendsUpdateModule = Preconditions.checkNotNull(friendsUpdateModuleParam);
    }

    @Override
    public void inject(FriendsUpdateFragment fragment) {
      injectFriendsUpdateFragment(fragment);
    }

    /**
     * Sets only the presenter field.
     */
    private FriendsUpdateFragment injectFriendsUpdateFragment(FriendsUpdateFragment instance) {
      FriendsUpdateFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the choose-study tab. Its presenter takes the view, an adapter over the concrete
   * repository, and the shared event bus.
   */
  private final class ChooseStudyComponentImpl implements ChooseStudyComponent {

    private ChooseStudyModule chooseStudyModule;

    private ChooseStudyComponentImpl(ChooseStudyModule chooseStudyModuleParam) {
      initialize(chooseStudyModuleParam);
    }

    private ChooseStudyContract.Repo getRepo() {
      return ChooseStudyModule_ProvidesRepoFactory.proxyProvidesRepo(
              chooseStudyModule, repoImplProvider.get());
    }

    /**
     * No converter or schedulers are passed to this presenter.
     */
    private ChooseStudyPresenter getChooseStudyPresenter() {
      return ChooseStudyPresenter_Factory.newChooseStudyPresenter(
              ChooseStudyModule_ProvidesViewFactory.proxyProvidesView(chooseStudyModule),
              getRepo(),
              providesEventBusProvider.get());
    }

    private ChooseStudyContract.Presenter getPresenter() {
      return ChooseStudyModule_ProvidesPresenterFactory.proxyProvidesPresenter(
              chooseStudyModule, getChooseStudyPresenter());
    }

    private void initialize(ChooseStudyModule chooseStudyModuleParam) {
      this.chooseStudyModule = Preconditions.checkNotNull(chooseStudyModuleParam);
    }

    @Override
    public void inject(ChooseStudyFragment fragment) {
      injectChooseStudyFragment(fragment);
    }

    /**
     * Every call builds and injects a fresh presenter.
     */
    private ChooseStudyFragment injectChooseStudyFragment(ChooseStudyFragment instance) {
      ChooseStudyFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the edit-study-order screen. Its presenter factory takes the repo before the view,
   * the reverse of the other screens.
   */
  private final class EditStudyOrderComponentImpl implements EditStudyOrderComponent {

    private EditStudyOrderModule editStudyOrderModule;

    private EditStudyOrderComponentImpl(EditStudyOrderModule editStudyOrderModuleParam) {
      initialize(editStudyOrderModuleParam);
    }

    private EditStudyOrderContract.Repo getRepo() {
      return EditStudyOrderModule_ProvidesRepoFactory.proxyProvidesRepo(
              editStudyOrderModule, repoImplProvider.get());
    }

    /**
     * Arguments are passed repo first and view second, matching newEditStudyOrderPresenter's
     * parameter order.
     */
    private EditStudyOrderPresenter getEditStudyOrderPresenter() {
      return EditStudyOrderPresenter_Factory.newEditStudyOrderPresenter(
              getRepo(),
              EditStudyOrderModule_ProvidesViewFactory.proxyProvidesView(editStudyOrderModule));
    }

    private EditStudyOrderContract.Presenter getPresenter() {
      return EditStudyOrderModule_ProvidesPresenterFactory.proxyProvidesPresenter(
              editStudyOrderModule, getEditStudyOrderPresenter());
    }

    private void initialize(EditStudyOrderModule editStudyOrderModuleParam) {
      this.editStudyOrderModule = Preconditions.checkNotNull(editStudyOrderModuleParam);
    }

    @Override
    public void inject(EditStudyOrderFragment fragment) {
      injectEditStudyOrderFragment(fragment);
    }

    /**
     * Sets only the presenter field on the fragment.
     */
    private EditStudyOrderFragment injectEditStudyOrderFragment(EditStudyOrderFragment instance) {
      EditStudyOrderFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * Child for the main activity. Its presenter takes the view, an adapter over the concrete
   * repository, and a newly made converter.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {

    private MainActivityModule mainActivityModule;

    private MainActivityComponentImpl(MainActivityModule mainActivityModuleParam) {
      initialize(mainActivityModuleParam);
    }

    private MainActivityContract.Repo getRepo() {
      return MainActivityModule_ProvidesRepoFactory.proxyProvidesRepo(
              mainActivityModule, repoImplProvider.get());
    }

    /**
     * getResourceConvertUtil builds a new converter from the cached context for this presenter
     * alone.
     */
    private MainActivityPresenter getMainActivityPresenter() {
      return MainActivityPresenter_Factory.newMainActivityPresenter(
              MainActivityModule_ProvidesViewFactory.proxyProvidesView(mainActivityModule),
              getRepo(),
              getResourceConvertUtil());
    }

    private MainActivityContract.Presenter getPresenter() {
      return MainActivityModule_ProvidesPresenterFactory.proxyProvidesPresenter(
              mainActivityModule, getMainActivityPresenter());
    }

    private void initialize(MainActivityModule mainActivityModuleParam) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModuleParam);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets only the presenter, and does so on each inject.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }

  }

  /**
   * Child for the study activity and the only child that injects a second field besides the
   * presenter.
   */
  private final class StudyComponentImpl implements StudyComponent {

    private StudyModule studyModule;

    private StudyComponentImpl(StudyModule studyModuleParam) {
      initialize(studyModuleParam);
    }

    private StudyContract.Repo getRepo() {
      return StudyModule_ProvidesRepoFactory.proxyProvidesRepo(
              studyModule, repoImplProvider.get());
    }

    /**
     * The presenter receives the cached converter, plus subscribe and observe schedulers requested
     * from appModule on each build.
     */
    private StudyPresenter getStudyPresenter() {
      return StudyPresenter_Factory.newStudyPresenter(
              StudyModule_ProvidesViewFactory.proxyProvidesView(studyModule),
              getRepo(),
              providesResourceConverterProvider.get(),
              AppModule_ProvidesSubscribeSchedulerFactory.proxyProvidesSubscribeScheduler(appModule),
              AppModule_ProvidesObserveSchedulerFactory.proxyProvidesObserveScheduler(appModule));
    }

    private StudyContract.Presenter getPresenter() {
      return StudyModule_ProvidesPresenterFactory.proxyProvidesPresenter(
              studyModule, getStudyPresenter());
    }

    /**
     * Rejects a null module when the child is constructed.
     */
    private void initialize(StudyModule studyModuleParam) {
      this.studyModule = Preconditions.checkNotNull(studyModuleParam);
    }

    @Override
    public void inject(StudyActivity activity) {
      injectStudyActivity(activity);
    }

    /**
     * Sets the presenter and then the shared event bus, both on every inject. Injecting the same
     * activity twice gives it a new presenter but the same bus object.
     */
    private StudyActivity injectStudyActivity(StudyActivity instance) {
      StudyActivity_MembersInjector.injectPresenter(instance, getPresenter());
      StudyActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      return instance;
    }

  }
}
