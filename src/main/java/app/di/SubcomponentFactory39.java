package app.di;

public class SubcomponentFactory39
        implements k.a.a_2 {
    public final AppComponent.ProductDetailActivityComponent component;

    public SubcomponentFactory39(AppComponent.ProductDetailActivityComponent productDetailActivityComponent) {
        this.component = productDetailActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
