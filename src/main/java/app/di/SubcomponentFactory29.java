/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held AppSettingsActivityComponent, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory29
        implements javax.inject.Provider {
    public final AppComponent.AppSettingsActivityComponent component;

    public SubcomponentFactory29(AppComponent.AppSettingsActivityComponent appSettingsActivityComponent) {
        this.component = appSettingsActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
