package app.di;

public class SubcomponentFactory67
        implements k.a.a_2 {
    public final AppComponent.MainActivitySubcomponent component;

    public SubcomponentFactory67(AppComponent.MainActivitySubcomponent mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new ViewModelImpl(null);
    }
}
