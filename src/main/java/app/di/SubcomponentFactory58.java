/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held FragmentInjectorMapImpl, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory58
        implements javax.inject.Provider {
    public final AppComponent.FragmentInjectorMapImpl component;

    public SubcomponentFactory58(AppComponent.FragmentInjectorMapImpl fragmentInjectorMapImpl) {
        this.component = fragmentInjectorMapImpl;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
