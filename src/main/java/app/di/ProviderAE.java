/*
 * Returns a new ModuleInstance inner object of the held ModuleB0 on every get call, passing null.
 */
package app.di;

public class ProviderAE implements javax.inject.Provider {
    public final AppComponent.ModuleB0 module;

    public ProviderAE(AppComponent.ModuleB0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
