package app.di;

public class SubcomponentFactory34
        implements k.a.a_2 {
    public final AppComponent.FragmentInjectorComponent component;

    public SubcomponentFactory34(AppComponent.FragmentInjectorComponent fragmentInjectorComponent) {
        this.component = fragmentInjectorComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
