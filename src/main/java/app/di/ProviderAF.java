/*
 * Returns a new ModuleInstance inner object of the held ModuleD0 on every get call, passing null.
 */
package app.di;

public class ProviderAF implements javax.inject.Provider {
    public final AppComponent.ModuleD0 module;

    public ProviderAF(AppComponent.ModuleD0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
