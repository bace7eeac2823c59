/*
 * Returns a new ModuleInstance3 inner object of the held ModuleN2 on every get call, passing null.
 */
package app.di;

public class ProviderC7 implements javax.inject.Provider {
    public final AppComponent.ModuleN2 module;

    public ProviderC7(AppComponent.ModuleN2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
