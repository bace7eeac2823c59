/*
 * Returns a new ModuleInstance inner object of the held ModuleB2 on every get call, passing null.
 */
package app.di;

public class ProviderA1 implements javax.inject.Provider {
    public final AppComponent.ModuleB2 module;

    public ProviderA1(AppComponent.ModuleB2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
