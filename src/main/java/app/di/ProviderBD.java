/*
 * Returns a new ModuleInstance2 inner object of the held ModuleZ on every get call, passing null.
 */
package app.di;

public class ProviderBD implements javax.inject.Provider {
    public final AppComponent.ModuleZ module;

    public ProviderBD(AppComponent.ModuleZ module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
