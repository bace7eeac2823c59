/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held FragmentComponentImpl, passing null.
 */
package app.di;

public class SubcomponentFactory44
        implements javax.inject.Provider {
    public final AppComponent.FragmentComponentImpl component;

    public SubcomponentFactory44(AppComponent.FragmentComponentImpl fragmentComponentImpl) {
        this.component = fragmentComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
