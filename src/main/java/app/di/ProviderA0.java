/*
 * Creates a new ComponentInstance bound to the held AppComponent on every get call, passing null.
 */
package app.di;

public class ProviderA0 implements javax.inject.Provider {
    public final AppComponent component;

    public ProviderA0(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ComponentInstance(null);
    }
}
