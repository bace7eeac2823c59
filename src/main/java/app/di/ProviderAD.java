/*
 * Returns a new ModuleInstance inner object of the held ModuleZ on every get call, passing null.
 */
package app.di;

public class ProviderAD implements javax.inject.Provider {
    public final AppComponent.ModuleZ module;

    public ProviderAD(AppComponent.ModuleZ module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
