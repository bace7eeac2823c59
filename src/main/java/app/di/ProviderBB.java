/*
 * Returns a new ModuleInstance2 inner object of the held ModuleV on every get call, passing null.
 */
package app.di;

public class ProviderBB implements javax.inject.Provider {
    public final AppComponent.ModuleV module;

    public ProviderBB(AppComponent.ModuleV module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
