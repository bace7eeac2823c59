/*
 * Returns a new ModuleInstance3 inner object of the held ModuleZ on every get call, passing null.
 */
package app.di;

public class ProviderCD implements javax.inject.Provider {
    public final AppComponent.ModuleZ module;

    public ProviderCD(AppComponent.ModuleZ module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
