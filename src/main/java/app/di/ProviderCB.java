/*
 * Returns a new ModuleInstance3 inner object of the held ModuleV on every get call, passing null.
 */
package app.di;

public class ProviderCB implements javax.inject.Provider {
    public final AppComponent.ModuleV module;

    public ProviderCB(AppComponent.ModuleV module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
