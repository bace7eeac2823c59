/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held FragmentSubcomponent, passing null.
 */
package app.di;

public class SubcomponentFactory42
        implements javax.inject.Provider {
    public final AppComponent.FragmentSubcomponent component;

    public SubcomponentFactory42(AppComponent.FragmentSubcomponent fragmentSubcomponent) {
        this.component = fragmentSubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
