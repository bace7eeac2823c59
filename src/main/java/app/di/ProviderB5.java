/*
 * Returns a new ModuleInstance2 inner object of the held ModuleJ2 on every get call, passing null.
 */
package app.di;

public class ProviderB5 implements javax.inject.Provider {
    public final AppComponent.ModuleJ2 module;

    public ProviderB5(AppComponent.ModuleJ2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
