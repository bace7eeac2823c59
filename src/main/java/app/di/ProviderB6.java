/*
 * Returns a new ModuleInstance2 inner object of the held ModuleL2 on every get call, passing null.
 */
package app.di;

public class ProviderB6 implements javax.inject.Provider {
    public final AppComponent.ModuleL2 module;

    public ProviderB6(AppComponent.ModuleL2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
