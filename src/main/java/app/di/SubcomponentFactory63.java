package app.di;

public class SubcomponentFactory63
        implements k.a.a_2 {
    public final AppComponent.AppSettingsActivityComponent component;

    public SubcomponentFactory63(AppComponent.AppSettingsActivityComponent appSettingsActivityComponent) {
        this.component = appSettingsActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new ViewModelImpl(null);
    }
}
