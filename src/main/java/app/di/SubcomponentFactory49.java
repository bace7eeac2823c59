/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held HomeActivitySubcomponentImpl, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory49
        implements javax.inject.Provider {
    public final AppComponent.HomeActivitySubcomponentImpl component;

    public SubcomponentFactory49(AppComponent.HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
        this.component = homeActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
