/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held HomeActivitySubcomponentImpl, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory32
        implements javax.inject.Provider {
    public final AppComponent.HomeActivitySubcomponentImpl component;

    public SubcomponentFactory32(AppComponent.HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
        this.component = homeActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
