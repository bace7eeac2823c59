package app.di;

public class SubcomponentFactory59
        implements k.a.a_2 {
    public final AppComponent.FragmentSubcomponent component;

    public SubcomponentFactory59(AppComponent.FragmentSubcomponent fragmentSubcomponent) {
        this.component = fragmentSubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
