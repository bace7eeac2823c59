/*
 * Raw javax.inject.Provider that, on every get call, creates a new ActivityImpl inner instance of
 * the held ActivitySubcomponent, passing null.
 */
package app.di;

public class SubcomponentFactory26
        implements javax.inject.Provider {
    public final AppComponent.ActivitySubcomponent component;

    public SubcomponentFactory26(AppComponent.ActivitySubcomponent activitySubcomponent) {
        this.component = activitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new ActivityImpl(null);
    }
}
