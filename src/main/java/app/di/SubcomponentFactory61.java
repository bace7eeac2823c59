/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held FragmentComponentImpl, passing null.
 */
package app.di;

public class SubcomponentFactory61
        implements javax.inject.Provider {
    public final AppComponent.FragmentComponentImpl component;

    public SubcomponentFactory61(AppComponent.FragmentComponentImpl fragmentComponentImpl) {
        this.component = fragmentComponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
