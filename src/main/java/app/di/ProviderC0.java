/*
 * Creates a new ComponentInstance3 bound to the held AppComponent on every get call, passing null.
 */
package app.di;

public class ProviderC0 implements javax.inject.Provider {
    public final AppComponent component;

    public ProviderC0(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ComponentInstance3(null);
    }
}
