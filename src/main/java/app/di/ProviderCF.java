/*
 * Returns a new ModuleInstance3 inner object of the held ModuleD0 on every get call, passing null.
 */
package app.di;

public class ProviderCF implements javax.inject.Provider {
    public final AppComponent.ModuleD0 module;

    public ProviderCF(AppComponent.ModuleD0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
