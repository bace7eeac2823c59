/*
 * Returns a new ModuleInstance inner object of the held ModuleX on every get call, passing null.
 */
package app.di;

public class ProviderAC implements javax.inject.Provider {
    public final AppComponent.ModuleX module;

    public ProviderAC(AppComponent.ModuleX module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
