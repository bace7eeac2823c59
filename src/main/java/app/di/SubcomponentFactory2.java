/*
 * Raw javax.inject.Provider that, on every get call, creates a new ProfileImpl inner instance of
 * the held PlayerActivitySubcomponent, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory2
        implements javax.inject.Provider {
    public final AppComponent.PlayerActivitySubcomponent component;

    public SubcomponentFactory2(AppComponent.PlayerActivitySubcomponent playerActivitySubcomponent) {
        this.component = playerActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new ProfileImpl(null);
    }
}
