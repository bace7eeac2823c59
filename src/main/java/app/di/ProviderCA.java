/*
 * Returns a new ModuleInstance3 inner object of the held ModuleT on every get call, passing null.
 */
package app.di;

public class ProviderCA implements javax.inject.Provider {
    public final AppComponent.ModuleT module;

    public ProviderCA(AppComponent.ModuleT module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance3(null);
    }
}
