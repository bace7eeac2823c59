/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held ActivitySubcomponent, passing null.
 */
package app.di;

public class SubcomponentFactory60
        implements javax.inject.Provider {
    public final AppComponent.ActivitySubcomponent component;

    public SubcomponentFactory60(AppComponent.ActivitySubcomponent activitySubcomponent) {
        this.component = activitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
