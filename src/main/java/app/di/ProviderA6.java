/*
 * Returns a new ModuleInstance inner object of the held ModuleL2 on every get call, passing null.
 */
package app.di;

public class ProviderA6 implements javax.inject.Provider {
    public final AppComponent.ModuleL2 module;

    public ProviderA6(AppComponent.ModuleL2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
