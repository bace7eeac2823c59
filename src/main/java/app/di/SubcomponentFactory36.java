/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held ActivityComponentImpl2, passing null; nothing is cached.
 */
package app.di;

public class SubcomponentFactory36
        implements javax.inject.Provider {
    public final AppComponent.ActivityComponentImpl2 component;

    public SubcomponentFactory36(AppComponent.ActivityComponentImpl2 activityComponentImpl2) {
        this.component = activityComponentImpl2;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
