package app.di;

public class SubcomponentFactory32
        implements k.a.a_2 {
    public final AppComponent.HomeActivitySubcomponentImpl component;

    public SubcomponentFactory32(AppComponent.HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
        this.component = homeActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
