/*
 * Raw javax.inject.Provider that, on every get call, creates a new ActivityImpl inner instance of
 * the held ProductDetailActivityComponent, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory22
        implements javax.inject.Provider {
    public final AppComponent.ProductDetailActivityComponent component;

    public SubcomponentFactory22(AppComponent.ProductDetailActivityComponent productDetailActivityComponent) {
        this.component = productDetailActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new ActivityImpl(null);
    }
}
