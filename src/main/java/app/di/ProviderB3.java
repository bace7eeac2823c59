/*
 * Returns a new ModuleInstance2 inner object of the held ModuleF2 on every get call, passing null.
 */
package app.di;

public class ProviderB3 implements javax.inject.Provider {
    public final AppComponent.ModuleF2 module;

    public ProviderB3(AppComponent.ModuleF2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
