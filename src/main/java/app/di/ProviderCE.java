/*
 * Returns a new ModuleInstance3 inner object of the held ModuleB0 on every get call, passing null.
 */
package app.di;

public class ProviderCE implements javax.inject.Provider {
    public final AppComponent.ModuleB0 module;

    public ProviderCE(AppComponent.ModuleB0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
