/*
 * Returns a new ModuleInstance inner object of the held ModuleV on every get call, passing null.
 */
package app.di;

public class ProviderAB implements javax.inject.Provider {
    public final AppComponent.ModuleV module;

    public ProviderAB(AppComponent.ModuleV module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
