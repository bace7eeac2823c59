package app.di;

public class SubcomponentFactory49
        implements k.a.a_2 {
    public final AppComponent.HomeActivitySubcomponentImpl component;

    public SubcomponentFactory49(AppComponent.HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
        this.component = homeActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
