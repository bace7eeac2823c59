package app.di;

public class SubcomponentFactory69
        implements k.a.a_2 {
    public final AppComponent.InjectorMapComponent component;

    public SubcomponentFactory69(AppComponent.InjectorMapComponent injectorMapComponent) {
        this.component = injectorMapComponent;
    }

    @Override
    public Object get() {
        return this.component.new ViewModelImpl(null);
    }
}
