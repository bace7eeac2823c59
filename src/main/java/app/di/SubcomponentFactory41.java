/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held FragmentInjectorMapImpl, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory41
        implements javax.inject.Provider {
    public final AppComponent.FragmentInjectorMapImpl component;

    public SubcomponentFactory41(AppComponent.FragmentInjectorMapImpl fragmentInjectorMapImpl) {
        this.component = fragmentInjectorMapImpl;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
