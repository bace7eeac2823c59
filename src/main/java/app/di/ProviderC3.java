/*
 * Returns a new ModuleInstance3 inner object of the held ModuleF2 on every get call, passing null.
 */
package app.di;

public class ProviderC3 implements javax.inject.Provider {
    public final AppComponent.ModuleF2 module;

    public ProviderC3(AppComponent.ModuleF2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
