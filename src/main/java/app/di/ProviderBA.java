/*
 * Returns a new ModuleInstance2 inner object of the held ModuleT on every get call, passing null.
 */
package app.di;

public class ProviderBA implements javax.inject.Provider {
    public final AppComponent.ModuleT module;

    public ProviderBA(AppComponent.ModuleT module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
