/*
 * Returns a new ModuleInstance inner object of the held ModuleN2 on every get call, passing null.
 */
package app.di;

public class ProviderA7 implements javax.inject.Provider {
    public final AppComponent.ModuleN2 module;

    public ProviderA7(AppComponent.ModuleN2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
