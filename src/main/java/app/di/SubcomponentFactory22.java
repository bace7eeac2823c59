package app.di;

public class SubcomponentFactory22
        implements k.a.a_2 {
    public final AppComponent.ProductDetailActivityComponent component;

    public SubcomponentFactory22(AppComponent.ProductDetailActivityComponent productDetailActivityComponent) {
        this.component = productDetailActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new ActivityImpl(null);
    }
}
