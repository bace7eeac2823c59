package app.di;

public class SubcomponentFactory68
        implements k.a.a_2 {
    public final AppComponent.FragmentInjectorComponent component;

    public SubcomponentFactory68(AppComponent.FragmentInjectorComponent fragmentInjectorComponent) {
        this.component = fragmentInjectorComponent;
    }

    @Override
    public Object get() {
        return this.component.new ViewModelImpl(null);
    }
}
