/*
 * Returns a new ModuleInstance inner object of the held ModuleH0 on every get call, passing null.
 */
package app.di;

public class ProviderAH implements javax.inject.Provider {
    public final AppComponent.ModuleH0 module;

    public ProviderAH(AppComponent.ModuleH0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
