/*
 * Returns a new ModuleInstance inner object of the held ModuleF0 on every get call, passing null.
 */
package app.di;

public class ProviderAG implements javax.inject.Provider {
    public final AppComponent.ModuleF0 module;

    public ProviderAG(AppComponent.ModuleF0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
