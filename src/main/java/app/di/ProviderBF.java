/*
 * Returns a new ModuleInstance2 inner object of the held ModuleD0 on every get call, passing null.
 */
package app.di;

public class ProviderBF implements javax.inject.Provider {
    public final AppComponent.ModuleD0 module;

    public ProviderBF(AppComponent.ModuleD0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
