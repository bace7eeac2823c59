/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held FragmentSubcomponent, passing null.
 */
package app.di;

public class SubcomponentFactory59
        implements javax.inject.Provider {
    public final AppComponent.FragmentSubcomponent component;

    public SubcomponentFactory59(AppComponent.FragmentSubcomponent fragmentSubcomponent) {
        this.component = fragmentSubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
