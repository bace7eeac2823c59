/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held ActivityComponentImpl3, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory57
        implements javax.inject.Provider {
    public final AppComponent.ActivityComponentImpl3 component;

    public SubcomponentFactory57(AppComponent.ActivityComponentImpl3 activityComponentImpl3) {
        this.component = activityComponentImpl3;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
