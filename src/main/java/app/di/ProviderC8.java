/*
 * Returns a new ModuleInstance3 inner object of the held ModuleP on every get call, passing null.
 */
package app.di;

public class ProviderC8 implements javax.inject.Provider {
    public final AppComponent.ModuleP module;

    public ProviderC8(AppComponent.ModuleP module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
