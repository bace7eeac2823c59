/*
 * Returns a new ModuleInstance inner object of the held ModuleR on every get call, passing null.
 */
package app.di;

public class ProviderA9 implements javax.inject.Provider {
    public final AppComponent.ModuleR module;

    public ProviderA9(AppComponent.ModuleR module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance(null);
    }
}
