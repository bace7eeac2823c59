/*
 * Returns a new ModuleInstance2 inner object of the held ModuleB0 on every get call, passing null.
 */
package app.di;

public class ProviderBE implements javax.inject.Provider {
    public final AppComponent.ModuleB0 module;

    public ProviderBE(AppComponent.ModuleB0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
