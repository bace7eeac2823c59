/*
 * Returns a new ModuleInstance3 inner object of the held ModuleD2 on every get call, passing null.
 */
package app.di;

public class ProviderC2 implements javax.inject.Provider {
    public final AppComponent.ModuleD2 module;

    public ProviderC2(AppComponent.ModuleD2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
