/*
 * Returns a new ModuleInstance3 inner object of the held ModuleL2 on every get call, passing null.
 */
package app.di;

public class ProviderC6 implements javax.inject.Provider {
    public final AppComponent.ModuleL2 module;

    public ProviderC6(AppComponent.ModuleL2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
