/*
 * Returns a new ModuleInstance3 inner object of the held ModuleB2 on every get call, passing null.
 */
package app.di;

public class ProviderC1 implements javax.inject.Provider {
    public final AppComponent.ModuleB2 module;

    public ProviderC1(AppComponent.ModuleB2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
