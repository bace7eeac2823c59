/*
 * Raw javax.inject.Provider that, on every get call, creates a new ProfileImpl inner instance of
 * the held PostProfileActivitySubcomponentImpl, passing null, so callers receive distinct objects.
 */
package app.di;

public class SubcomponentFactory3
        implements javax.inject.Provider {
    public final AppComponent.PostProfileActivitySubcomponentImpl component;

    public SubcomponentFactory3(AppComponent.PostProfileActivitySubcomponentImpl postProfileActivitySubcomponentImpl) {
        this.component = postProfileActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new ProfileImpl(null);
    }
}
