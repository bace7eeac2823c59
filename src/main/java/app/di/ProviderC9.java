/*
 * Returns a new ModuleInstance3 inner object of the held ModuleR on every get call, passing null.
 */
package app.di;

public class ProviderC9 implements javax.inject.Provider {
    public final AppComponent.ModuleR module;

    public ProviderC9(AppComponent.ModuleR module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
