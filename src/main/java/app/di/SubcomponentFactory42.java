package app.di;

public class SubcomponentFactory42
        implements k.a.a_2 {
    public final AppComponent.FragmentSubcomponent component;

    public SubcomponentFactory42(AppComponent.FragmentSubcomponent fragmentSubcomponent) {
        this.component = fragmentSubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
