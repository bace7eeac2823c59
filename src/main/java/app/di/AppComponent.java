/*
 * Builds one object graph and an Android injector over it, then hands both out by reflection. The
 * constructor wraps the network stack, repository and preference helper in DoubleCheck providers,
 * so each is created on first use and then reused; from these it builds the ViewModelFactory and
 * the class-to-injector map that becomes androidInjector. inject(App) passes only androidInjector
 * to the application, while injectMembers, reached through Injector.inject, passes it to
 * activities and fragments and calls their setViewModelFactory and setPreferenceHelper setters.
 * Both paths read fields the constructor assigns, so they are valid only after it returns.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.remote.RemoteDataSource;
import app.data.remote.RemoteDataSourceFactory;
import app.data.repository.RestApiRepository;
import app.data.repository.RestApiRepositoryFactory;
import app.feed.holders.CreatePostViewModelFactory;
import app.follow.FollowersFragment;
import app.follow.FollowingFragment;
import app.follow.HashTagFragment;
import app.follow.HashTagViewModelFactory;
import app.follow.NetworkViewModelFactory;
import app.network.view.HomeNetworkFragment;
import app.pincode.HomeViewModelFactory;
import app.preferences.PreferenceHelper;
import app.profile.permission.BusinessProfileViewModel_Factory;
import app.profile.pincode.ProfileViewModel_Factory;
import app.profile.postprofile.PostProfileViewModel_Factory;
import app.ui.filter.holders.SmartBatteryFinderViewModelFactory;
import app.ui.main.factory.BatteriesByBrandViewModelFactory;
import app.ui.main.splash.SplashViewModelFactory;
import app.ui.onboard.businesstype.BusinessTypeViewModelProvider;
import app.ui.onboard.dialog.LoginViewModelProvider;
import app.ui.onboard.setup.AuthViewModel;
import app.ui.onboard.setup.SetupViewModelProvider;
import app.ui.product.holders.ProductSearchResultViewModelFactory;
import app.ui.profile.viewmodel.CompanyOrBrandViewModel;
import app.ui.profile.viewmodel.SharedViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import org.app.batterydukan.App;
import org.app.batterydukan.data.remote.ApiServices;
import org.app.batterydukan.ui.fcm.MyFirebaseMessagingService;
import org.app.batterydukan.ui.main.Feed.CreatePostActivity;
import org.app.batterydukan.ui.main.Feed.CreatePostFragment;
import org.app.batterydukan.ui.main.Feed.CreatePostViewModel;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.app.batterydukan.ui.main.Feed.MyPostsActivity;
import org.app.batterydukan.ui.main.Feed.PlayerActivity;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.home.HomeFragment;
import org.app.batterydukan.ui.main.home.HomeViewModel;
import org.app.batterydukan.ui.main.home.appSettings.AppSettingsActivity;
import org.app.batterydukan.ui.main.home.appSettings.AppSettingsFragment;
import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailActivity;
import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailsFragment;
import org.app.batterydukan.ui.main.home.searchProduct.SearchProductActivity;
import org.app.batterydukan.ui.main.home.searchProduct.SearchProductFragment;
import org.app.batterydukan.ui.main.home.seeAll.SeeAllFragment;
import org.app.batterydukan.ui.main.home.seeAll.SeeAllViewModel;
import org.app.batterydukan.ui.main.network.HashTagViewModel;
import org.app.batterydukan.ui.main.network.NetworkFragment;
import org.app.batterydukan.ui.main.network.NetworkViewModel;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.app.batterydukan.ui.main.onboard.businessDetail.CompanyOrBrandDetailFragment;
import org.app.batterydukan.ui.main.onboard.businessType.BusinessTypeViewModel;
import org.app.batterydukan.ui.main.onboard.businessType.SelectBusinessTypeFragment;
import org.app.batterydukan.ui.main.onboard.login.LoginFragment;
import org.app.batterydukan.ui.main.onboard.login.LoginViewModel;
import org.app.batterydukan.ui.main.onboard.otp.OTPFragment;
import org.app.batterydukan.ui.main.onboard.register.RegisterMobileFragment;
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductResultByFilterActivity;
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductSearchResultViewModel;
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductTypeSearchResultFragment;
import org.app.batterydukan.ui.main.product.productType.BatteriesByBrandViewModel;
import org.app.batterydukan.ui.main.product.productType.CarBatteriesFragment;
import org.app.batterydukan.ui.main.product.productType.SelectBatteryTypeFragment;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatterFinderActivity;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment1;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment2;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderViewModel;
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileFragment;
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileViewModel;
import org.app.batterydukan.ui.main.profile.businesssProfile.EditBusinessProfileFragment;
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity;
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileViewModel;
import org.app.batterydukan.ui.main.profile.userProfile.EditProfileFragment;
import org.app.batterydukan.ui.main.profile.userProfile.ProfileFragment;
import org.app.batterydukan.ui.main.profile.userProfile.ProfileViewModel;
import org.app.batterydukan.ui.main.splash.SplashActivity;
import org.app.batterydukan.ui.main.splash.SplashViewModel;

import seeall.factory.SeeAllViewModelFactory;

/**
 * The app's injector, written by hand in the shape dagger-android generates: App builds it in
 * attachBaseContext and DaggerApplication asks it to inject the App.
 *
 * It builds the object graph (NetworkModule's Retrofit services, the repository, the preferences
 * and the ViewModelFactory with one provider per ViewModel) and the map of injector factories that
 * AndroidInjection consults for each activity, fragment and service. Every factory in that map is
 * one of the inner classes below, handed out by the Provider and SubcomponentFactory classes of
 * this package: the component's and its modules' providers serve the activities and the service,
 * and each activity subcomponent's providers serve the fragments that activity, or an
 * activity like it, hosts. All of them inject the same way, through injectMembers.
 */
public final class AppComponent implements AndroidInjector<App> {

    /**
     * One factory instance for the component's life: every injected screen receives this same
     * object, and it serves the sixteen ViewModel classes registered in the constructor.
     */
    private final ViewModelProvider.Factory viewModelFactory;
    /**
     * DoubleCheck-wrapped, so the first get() calls providePreferenceHelper(app) and every later
     * get() returns that same helper; injectMembers calls get() once per matching setter.
     */
    private final Provider<PreferenceHelper> preferenceHelperProvider;
    /**
     * Routes each activity, fragment or service to the injector factory registered for its class.
     * Assigned as the constructor's last step, once the map it wraps is complete.
     */
    private final DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Steps run in dependency order: each provider is created after the providers it captures, so
     * every constructor argument below already exists. No network or preference object is built
     * here; DoubleCheck defers each one to its first get().
     */
    public AppComponent(NetworkModule networkModule, App app, Object unused) {
        // The lambda runs once, on the first get(): it builds the OkHttp client from app and the
        // Moshi instance, feeds both to provideRetrofit, and creates ApiServices from that
        // Retrofit. DoubleCheck's locking means two threads asking at once still get one instance.
        Provider<ApiServices> apiServicesProvider = DoubleCheck.provider((Provider<ApiServices>) () ->
                networkModule.provideApiServices(networkModule.provideRetrofit(
                        networkModule.provideOkHttpClient(app), networkModule.provideMoshi())));
        // Memoized like the services, so the data source and the repository are each created once,
        // and every ViewModel provider below shares that single repository.
        Provider<RemoteDataSource> remoteDataSourceProvider = DoubleCheck.provider(cast(new RemoteDataSourceFactory(apiServicesProvider)));
        Provider<RestApiRepository> repositoryProvider = DoubleCheck.provider(cast(new RestApiRepositoryFactory(remoteDataSourceProvider)));
        // Like ApiServices, the helper is built from app lazily and kept; this field lets
        // injectMembers reach it later.
        preferenceHelperProvider = DoubleCheck.provider((Provider<PreferenceHelper>) () -> networkModule.providePreferenceHelper(app));

        // Keyed by ViewModel class, with insertion order kept. cast only changes the static type,
        // so nothing checks that a provider actually makes the class it is filed under; a mismatch
        // shows up only when its value is used as that class.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(SplashViewModel.class, cast(new SplashViewModelFactory(repositoryProvider)));
        viewModels.put(LoginViewModel.class, cast(new LoginViewModelProvider(repositoryProvider)));
        viewModels.put(AuthViewModel.class, cast(new SetupViewModelProvider(repositoryProvider)));
        viewModels.put(BusinessTypeViewModel.class, cast(new BusinessTypeViewModelProvider(repositoryProvider)));
        viewModels.put(CompanyOrBrandViewModel.class, cast(new SharedViewModelProvider(repositoryProvider)));
        // The first five providers take only the repository. From here on each also takes
        // preferenceHelperProvider itself, which is the provider rather than a helper instance.
        viewModels.put(HomeViewModel.class, cast(new HomeViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(ProfileViewModel.class, cast(new ProfileViewModel_Factory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(SeeAllViewModel.class, cast(new SeeAllViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(ProductSearchResultViewModel.class, cast(new ProductSearchResultViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(SmartBatteryFinderViewModel.class, cast(new SmartBatteryFinderViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(BatteriesByBrandViewModel.class, cast(new BatteriesByBrandViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(CreatePostViewModel.class, cast(new CreatePostViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(PostProfileViewModel.class, cast(new PostProfileViewModel_Factory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(NetworkViewModel.class, cast(new NetworkViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(HashTagViewModel.class, cast(new HashTagViewModelFactory(repositoryProvider, preferenceHelperProvider)));
        viewModels.put(BusinessProfileViewModel.class, cast(new BusinessProfileViewModel_Factory(repositoryProvider, preferenceHelperProvider)));
        // All sixteen entries are in place before the map is wrapped here.
        viewModelFactory = new ViewModelFactory(viewModels);

        // Keys are the concrete classes that get injected. The dispatcher looks up the exact
        // runtime class, so a subclass of a listed screen needs its own entry. cast erases each
        // provider's type to fit the map's value type.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new LinkedHashMap<>();
        // Each module object is shared by the three activity providers that follow it.
        ModuleB2 moduleB2 = new ModuleB2();
        ModuleD2 moduleD2 = new ModuleD2();
        ModuleF2 moduleF2 = new ModuleF2();
        // this is handed out while the constructor is still running and androidInjector is still
        // unassigned, so these providers must not inject anything before the constructor returns.
        injectors.put(SplashActivity.class, cast(new ProviderA0(this)));
        injectors.put(MainActivity.class, cast(new ProviderB0(this)));
        injectors.put(MyFirebaseMessagingService.class, cast(new ProviderC0(this)));
        injectors.put(HomeActivity.class, cast(new HomeSubcomponentFactory(this)));
        injectors.put(AppSettingsActivity.class, cast(new ProviderA1(moduleB2)));
        injectors.put(SearchProductActivity.class, cast(new ProviderB1(moduleB2)));
        injectors.put(ProductDetailActivity.class, cast(new ProviderC1(moduleB2)));
        injectors.put(CreatePostActivity.class, cast(new ProviderA2(moduleD2)));
        injectors.put(MyPostsActivity.class, cast(new ProviderB2(moduleD2)));
        injectors.put(PlayerActivity.class, cast(new ProviderC2(moduleD2)));
        injectors.put(PostProfileActivity.class, cast(new ProviderA3(moduleF2)));
        injectors.put(ProductResultByFilterActivity.class, cast(new ProviderB3(moduleF2)));
        injectors.put(SmartBatterFinderActivity.class, cast(new ProviderC3(moduleF2)));

        // Holder objects are created once and shared by the factories that take them: main by the
        // four onboarding fragments, and more by OTPFragment and SelectBatteryTypeFragment.
        MainActivitySubcomponent main = new MainActivitySubcomponent();
        InjectorMapComponent more = new InjectorMapComponent();
        injectors.put(LoginFragment.class, cast(new SubcomponentFactory16(main)));
        injectors.put(SelectBusinessTypeFragment.class, cast(new SubcomponentFactory33(main)));
        injectors.put(CompanyOrBrandDetailFragment.class, cast(new SubcomponentFactory50(main)));
        injectors.put(RegisterMobileFragment.class, cast(new SubcomponentFactory67(main)));
        injectors.put(OTPFragment.class, cast(new SubcomponentFactory18(more)));
        // One home holder is shared by HomeFragment, FeedsFragment, HomeNetworkFragment and
        // CarBatteriesFragment.
        HomeActivitySubcomponentImpl home = new HomeActivitySubcomponentImpl();
        injectors.put(HomeFragment.class, cast(new SubcomponentFactory15(home)));
        injectors.put(FeedsFragment.class, cast(new SubcomponentFactory32(home)));
        injectors.put(HomeNetworkFragment.class, cast(new SubcomponentFactory49(home)));
        injectors.put(CarBatteriesFragment.class, cast(new SubcomponentFactory66(home)));
        injectors.put(SelectBatteryTypeFragment.class, cast(new SubcomponentFactory35(more)));
        // Fragments with a holder of their own get it created inline, so no other factory shares
        // that object.
        injectors.put(AppSettingsFragment.class, cast(new SubcomponentFactory12(new AppSettingsActivityComponent())));
        injectors.put(SearchProductFragment.class, cast(new SubcomponentFactory13(new ActivityComponentImpl())));
        injectors.put(CreatePostFragment.class, cast(new SubcomponentFactory14(new CreatePostActivitySubcomponent())));
        injectors.put(ProductDetailsFragment.class, cast(new SubcomponentFactory22(new ProductDetailActivityComponent())));
        injectors.put(ProductTypeSearchResultFragment.class, cast(new SubcomponentFactory19(new ActivityComponentImpl2())));
        // Both smart battery finder fragments share this holder.
        ActivityComponentImpl3 finder = new ActivityComponentImpl3();
        injectors.put(SmartBatteryFinderFragment1.class, cast(new SubcomponentFactory23(finder)));
        injectors.put(SmartBatteryFinderFragment2.class, cast(new SubcomponentFactory40(finder)));
        // Shared by the followers, following and hashtag fragment factories.
        FragmentInjectorComponent myNetwork = new FragmentInjectorComponent();
        injectors.put(FollowersFragment.class, cast(new SubcomponentFactory17(myNetwork)));
        injectors.put(FollowingFragment.class, cast(new SubcomponentFactory34(myNetwork)));
        injectors.put(HashTagFragment.class, cast(new SubcomponentFactory51(myNetwork)));
        // Shared by the four profile fragment factories, user and business alike.
        FragmentInjectorMapImpl profile = new FragmentInjectorMapImpl();
        injectors.put(EditProfileFragment.class, cast(new SubcomponentFactory24(profile)));
        injectors.put(BusinessProfileFragment.class, cast(new SubcomponentFactory41(profile)));
        injectors.put(EditBusinessProfileFragment.class, cast(new SubcomponentFactory58(profile)));
        injectors.put(ProfileFragment.class, cast(new SubcomponentFactory6(profile)));
        injectors.put(NetworkFragment.class, cast(new SubcomponentFactory25(new FragmentSubcomponent())));
        injectors.put(SeeAllFragment.class, cast(new SubcomponentFactory27(new FragmentComponentImpl())));
        // The second map, for injectors keyed by class name string, is left empty, so lookups rely
        // only on the class-keyed map built above. The dispatcher is built last so that it sees
        // every entry.
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    @Override
    public void inject(App app) {
        // Only the application's androidInjector is set; unlike injectMembers, no setters on App
        // are looked up or called.
        DaggerApplication_MembersInjector.injectAndroidInjector(app, androidInjector);
    }

    /**
     * Hands an activity or fragment the app's injector, for the fragments it holds, and sets each
     * of the two bindings the screens declare: viewModelFactory and preferenceHelper.
     */
    void injectMembers(Object target) {
        // These are two separate checks rather than an else branch, so each base type is handled
        // on its own. A target of neither type goes straight to the setter scan.
        if (target instanceof DaggerAppCompatActivity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((DaggerAppCompatActivity) target, androidInjector);
        }
        if (target instanceof DaggerFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector((DaggerFragment) target, androidInjector);
        }
        // Walks from the runtime class up through its superclasses while the name starts with
        // org.app. or app., and stops at the first class outside those prefixes, so an app class
        // above a library class is never reached. For a screen extending DaggerFragment, its own
        // class is scanned and then the dagger.android superclass ends the loop. The loop ends by
        // java.lang.Object at the latest, so getSuperclass never yields null here.
        for (Class<?> type = target.getClass(); type.getName().startsWith("org.app.") || type.getName().startsWith("app.");
             type = type.getSuperclass()) {
            // getDeclaredMethods covers private, protected and package methods but not inherited
            // ones, which is why the loop climbs the hierarchy itself. invoke then makes private
            // setters callable.
            for (Method method : type.getDeclaredMethods()) {
                Class<?>[] parameters = method.getParameterTypes();
                // The name and the single parameter type must match exactly, so a setter taking a
                // supertype or subtype of ViewModelProvider.Factory is skipped. If a class and its
                // superclass both declare the setter, it is called once per declaration, and
                // because Method.invoke dispatches virtually, the override runs each time.
                if (method.getName().equals("setViewModelFactory") && parameters.length == 1
                        && parameters[0] == ViewModelProvider.Factory.class) {
                    invoke(method, target, viewModelFactory);
                } else if (method.getName().equals("setPreferenceHelper") && parameters.length == 1
                        && parameters[0] == PreferenceHelper.class) {
                    // get() is called for each matching setter, but DoubleCheck makes every call
                    // return the one helper.
                    invoke(method, target, preferenceHelperProvider.get());
                }
            }
        }
    }

    /**
     * setAccessible lets private setters be called. A setter's own exception arrives wrapped in
     * InvocationTargetException and is rethrown as IllegalStateException naming the method, with
     * the original as its cause. Injection of the remaining setters stops there.
     */
    private static void invoke(Method setter, Object target, Object value) {
        try {
            setter.setAccessible(true);
            setter.invoke(target, value);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot inject " + setter, e);
        }
    }

    /**
     * An unchecked cast that returns the same object; because of erasure, no runtime check happens
     * here.
     */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> cast(Provider<?> provider) {
        return (Provider<T>) provider;
    }

    /**
     * Base of every injector factory: it is its own injector and injects through injectMembers.
     */
    public class Injector implements AndroidInjector.Factory<Object>, AndroidInjector<Object> {
        /**
         * Returns itself, so the instance passed in is not kept and one object can inject any
         * number of instances.
         */
        @Override
        public AndroidInjector<Object> create(Object instance) {
            return this;
        }

        /**
         * Injector is an inner class, so this reaches the injectMembers of the AppComponent that
         * created it. Every subclass therefore injects with that component's viewModelFactory and
         * preference helper.
         */
        @Override
        public void inject(Object instance) {
            injectMembers(instance);
        }
    }

    /**
     * Each of these takes an argument it does not store and adds nothing to Injector, so it
     * injects exactly as Injector does.
     */
    public final class ComponentInstance extends Injector { public ComponentInstance(Object unused) { } }
    public final class ComponentInstance2 extends Injector { public ComponentInstance2(Object unused) { } }
    public final class ComponentInstance3 extends Injector { public ComponentInstance3(Object unused) { } }
    /**
     * Same as the three classes above: no state beyond the enclosing component.
     */
    public final class HomeImpl extends Injector { public HomeImpl(Object unused) { } }

    /**
     * Holds no fields. Its nested classes are inner classes, so creating one needs a ModuleB2
     * instance, which itself belongs to an AppComponent, and inject goes through that component.
     */
    public final class ModuleB2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    /**
     * Same structure as ModuleB2. The constructor shares one instance among the providers for the
     * create-post, my-posts and player activities.
     */
    public final class ModuleD2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    /**
     * Same structure again. This instance goes to the post-profile, filter-result and smart
     * battery finder activity providers.
     */
    public final class ModuleF2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    /**
     * From here through ModuleF0, each holder repeats ModuleB2's three Injector subclasses
     * unchanged, so behaviour is identical whichever one serves a screen.
     */
    public final class ModuleH2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleJ2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleL2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleN2 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    /**
     * ModuleP and the holders after it follow the same pattern; the letters in their names mark no
     * difference in what their classes do.
     */
    public final class ModuleP {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleR {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleT {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleV {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleX {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleZ {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleB0 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleD0 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    public final class ModuleF0 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
        public final class ModuleInstance3 extends Injector { public ModuleInstance3(Object unused) { } }
    }
    /**
     * Like the modules above, but with only two Injector subclasses.
     */
    public final class ModuleH0 {
        public final class ModuleInstance extends Injector { public ModuleInstance(Object unused) { } }
        public final class ModuleInstance2 extends Injector { public ModuleInstance2(Object unused) { } }
    }
    /**
     * Component holders each nest four Injector subclasses whose names differ but whose behaviour
     * does not, since none overrides create or inject. This one is created inline for
     * AppSettingsFragment's factory.
     */
    public final class AppSettingsActivityComponent {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * Created inline for SearchProductFragment's factory; it has the same four subclasses.
     */
    public final class ActivityComponentImpl {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * Created inline for CreatePostFragment's factory.
     */
    public final class CreatePostActivitySubcomponent {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * Type of the shared home holder; every fragment it serves injects through the same component.
     */
    public final class HomeActivitySubcomponentImpl {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * Type of the main holder shared by the four onboarding fragment factories.
     */
    public final class MainActivitySubcomponent {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * Type of myNetwork, shared by the followers, following and hashtag factories.
     */
    public final class FragmentInjectorComponent {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * Type of more, whose single instance serves both OTPFragment and SelectBatteryTypeFragment.
     */
    public final class InjectorMapComponent {
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
        public final class ViewModelImpl extends Injector { public ViewModelImpl(Object unused) { } }
    }
    /**
     * The second holder shape: ProfileImpl replaces ViewModelImpl, but all four classes still
     * inject only through injectMembers. Created inline for ProductTypeSearchResultFragment.
     */
    public final class ActivityComponentImpl2 {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * Same four Injector subclasses as ActivityComponentImpl2.
     */
    public final class PlayerActivitySubcomponent {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    public final class PostProfileActivitySubcomponentImpl {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * Created inline for ProductDetailsFragment's factory.
     */
    public final class ProductDetailActivityComponent {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * Type of finder, shared by both smart battery finder fragments.
     */
    public final class ActivityComponentImpl3 {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * Type of profile, shared by the edit-profile, profile, business-profile and
     * edit-business-profile factories.
     */
    public final class FragmentInjectorMapImpl {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * Created inline for NetworkFragment's factory.
     */
    public final class FragmentSubcomponent {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    public final class ActivitySubcomponent {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * Created inline for SeeAllFragment's factory.
     */
    public final class FragmentComponentImpl {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
    /**
     * The last holder of this shape. Like every class nested here, its Injector subclasses carry
     * no state of their own, so any of them injects the same fields.
     */
    public final class SplashSubcomponent {
        public final class ProfileImpl extends Injector { public ProfileImpl(Object unused) { } }
        public final class ActivityImpl extends Injector { public ActivityImpl(Object unused) { } }
        public final class InjectorImpl extends Injector { public InjectorImpl(Object unused) { } }
        public final class FragmentImpl extends Injector { public FragmentImpl(Object unused) { } }
    }
}
