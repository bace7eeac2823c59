/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held SplashSubcomponent, passing null.
 */
package app.di;

public class SubcomponentFactory62
        implements javax.inject.Provider {
    public final AppComponent.SplashSubcomponent component;

    public SubcomponentFactory62(AppComponent.SplashSubcomponent splashSubcomponent) {
        this.component = splashSubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
