/*
 * Raw javax.inject.Provider that, on every get call, creates a new ProfileImpl inner instance of
 * the held FragmentSubcomponent, passing null.
 */
package app.di;

public class SubcomponentFactory7
        implements javax.inject.Provider {
    public final AppComponent.FragmentSubcomponent component;

    public SubcomponentFactory7(AppComponent.FragmentSubcomponent fragmentSubcomponent) {
        this.component = fragmentSubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new ProfileImpl(null);
    }
}
