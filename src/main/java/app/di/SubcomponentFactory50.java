/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held MainActivitySubcomponent, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory50
        implements javax.inject.Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public SubcomponentFactory50(AppComponent.MainActivitySubcomponent mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
