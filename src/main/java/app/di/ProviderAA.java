/*
 * Returns a new ModuleInstance inner object of the held ModuleT on every get call, passing null.
 */
package app.di;

public class ProviderAA implements javax.inject.Provider {
    public final AppComponent.ModuleT module;

    public ProviderAA(AppComponent.ModuleT module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
