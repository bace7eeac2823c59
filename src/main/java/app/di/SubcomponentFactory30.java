/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held ActivityComponentImpl, passing null.
 */
package app.di;

public class SubcomponentFactory30
        implements javax.inject.Provider {
    public final AppComponent.ActivityComponentImpl component;

    public SubcomponentFactory30(AppComponent.ActivityComponentImpl activityComponentImpl) {
        this.component = activityComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
