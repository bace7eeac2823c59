/*
 * Returns a new ModuleInstance2 inner object of the held ModuleH0 on every get call, passing null.
 */
package app.di;

public class ProviderBH implements javax.inject.Provider {
    public final AppComponent.ModuleH0 module;

    public ProviderBH(AppComponent.ModuleH0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
