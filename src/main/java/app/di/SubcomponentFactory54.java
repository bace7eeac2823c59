/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held PlayerActivitySubcomponent, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory54
        implements javax.inject.Provider {
    public final AppComponent.PlayerActivitySubcomponent component;

    public SubcomponentFactory54(AppComponent.PlayerActivitySubcomponent playerActivitySubcomponent) {
        this.component = playerActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
