/*
 * Returns a new ModuleInstance3 inner object of the held ModuleX on every get call, passing null.
 */
package app.di;

public class ProviderCC implements javax.inject.Provider {
    public final AppComponent.ModuleX module;

    public ProviderCC(AppComponent.ModuleX module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
