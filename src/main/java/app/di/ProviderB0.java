/*
 * Creates a new ComponentInstance2 bound to the held AppComponent on every get call, passing null.
 */
package app.di;

public class ProviderB0 implements javax.inject.Provider {
    public final AppComponent component;

    public ProviderB0(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ComponentInstance2(null);
    }
}
