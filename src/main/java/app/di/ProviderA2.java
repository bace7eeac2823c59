/*
 * Returns a new ModuleInstance inner object of the held ModuleD2 on every get call, passing null.
 */
package app.di;

public class ProviderA2 implements javax.inject.Provider {
    public final AppComponent.ModuleD2 module;

    public ProviderA2(AppComponent.ModuleD2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
