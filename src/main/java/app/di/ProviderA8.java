/*
 * Returns a new ModuleInstance inner object of the held ModuleP on every get call, passing null.
 */
package app.di;

public class ProviderA8 implements javax.inject.Provider {
    public final AppComponent.ModuleP module;

    public ProviderA8(AppComponent.ModuleP module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
