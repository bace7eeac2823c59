/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held MainActivitySubcomponent, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory33
        implements javax.inject.Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public SubcomponentFactory33(AppComponent.MainActivitySubcomponent mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
