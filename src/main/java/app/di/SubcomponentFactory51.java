package app.di;

public class SubcomponentFactory51
        implements k.a.a_2 {
    public final AppComponent.FragmentInjectorComponent component;

    public SubcomponentFactory51(AppComponent.FragmentInjectorComponent fragmentInjectorComponent) {
        this.component = fragmentInjectorComponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
