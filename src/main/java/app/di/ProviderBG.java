/*
 * Returns a new ModuleInstance2 inner object of the held ModuleF0 on every get call, passing null.
 */
package app.di;

public class ProviderBG implements javax.inject.Provider {
    public final AppComponent.ModuleF0 module;

    public ProviderBG(AppComponent.ModuleF0 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new ModuleInstance2(null);
    }
}
