/*
 * Returns a new ModuleInstance2 inner object of the held ModuleX on every get call, passing null.
 */
package app.di;

public class ProviderBC implements javax.inject.Provider {
    public final AppComponent.ModuleX module;

    public ProviderBC(AppComponent.ModuleX module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
