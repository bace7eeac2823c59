/*
 * Returns a new ModuleInstance2 inner object of the held ModuleP on every get call, passing null.
 */
package app.di;

public class ProviderB8 implements javax.inject.Provider {
    public final AppComponent.ModuleP module;

    public ProviderB8(AppComponent.ModuleP module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
