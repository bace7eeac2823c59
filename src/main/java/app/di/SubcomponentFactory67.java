/*
 * Raw javax.inject.Provider that, on every get call, creates a new ViewModelImpl inner instance of
 * the held MainActivitySubcomponent, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory67
        implements javax.inject.Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public SubcomponentFactory67(AppComponent.MainActivitySubcomponent mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new ViewModelImpl(null);
    }
}
