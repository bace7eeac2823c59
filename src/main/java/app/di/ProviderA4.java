/*
 * Returns a new ModuleInstance inner object of the held ModuleH2 on every get call, passing null.
 */
package app.di;

public class ProviderA4 implements javax.inject.Provider {
    public final AppComponent.ModuleH2 module;

    public ProviderA4(AppComponent.ModuleH2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
