/*
 * Returns a new ModuleInstance inner object of the held ModuleJ2 on every get call, passing null.
 */
package app.di;

public class ProviderA5 implements javax.inject.Provider {
    public final AppComponent.ModuleJ2 module;

    public ProviderA5(AppComponent.ModuleJ2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
