/*
 * Returns a new ModuleInstance2 inner object of the held ModuleB2 on every get call, passing null.
 */
package app.di;

public class ProviderB1 implements javax.inject.Provider {
    public final AppComponent.ModuleB2 module;

    public ProviderB1(AppComponent.ModuleB2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
