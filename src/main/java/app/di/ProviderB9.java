/*
 * Returns a new ModuleInstance2 inner object of the held ModuleR on every get call, passing null.
 */
package app.di;

public class ProviderB9 implements javax.inject.Provider {
    public final AppComponent.ModuleR module;

    public ProviderB9(AppComponent.ModuleR module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
