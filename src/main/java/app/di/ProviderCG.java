/*
 * Returns a new ModuleInstance3 inner object of the held ModuleF0 on every get call, passing null.
 */
package app.di;

public class ProviderCG implements javax.inject.Provider {
    public final AppComponent.ModuleF0 module;

    public ProviderCG(AppComponent.ModuleF0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
