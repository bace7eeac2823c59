package app.di;

public class SubcomponentFactory29
        implements k.a.a_2 {
    public final AppComponent.AppSettingsActivityComponent component;

    public SubcomponentFactory29(AppComponent.AppSettingsActivityComponent appSettingsActivityComponent) {
        this.component = appSettingsActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
