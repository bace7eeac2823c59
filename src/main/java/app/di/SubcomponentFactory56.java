package app.di;

public class SubcomponentFactory56
        implements k.a.a_2 {
    public final AppComponent.ProductDetailActivityComponent component;

    public SubcomponentFactory56(AppComponent.ProductDetailActivityComponent productDetailActivityComponent) {
        this.component = productDetailActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
