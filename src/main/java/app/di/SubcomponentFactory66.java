/*
 * Raw javax.inject.Provider that, on every get call, creates a new ViewModelImpl inner instance of
 * the held HomeActivitySubcomponentImpl, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory66
        implements javax.inject.Provider {
    public final AppComponent.HomeActivitySubcomponentImpl component;

    public SubcomponentFactory66(AppComponent.HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
        this.component = homeActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ViewModelImpl(null);
    }
}
