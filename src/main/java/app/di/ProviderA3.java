/*
 * Returns a new ModuleInstance inner object of the held ModuleF2 on every get call, passing null.
 */
package app.di;

public class ProviderA3 implements javax.inject.Provider {
    public final AppComponent.ModuleF2 module;

    public ProviderA3(AppComponent.ModuleF2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
