/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held FragmentInjectorComponent, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory34
        implements javax.inject.Provider {
    public final AppComponent.FragmentInjectorComponent component;

    public SubcomponentFactory34(AppComponent.FragmentInjectorComponent fragmentInjectorComponent) {
        this.component = fragmentInjectorComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
