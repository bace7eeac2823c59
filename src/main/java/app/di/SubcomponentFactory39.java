/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held ProductDetailActivityComponent, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory39
        implements javax.inject.Provider {
    public final AppComponent.ProductDetailActivityComponent component;

    public SubcomponentFactory39(AppComponent.ProductDetailActivityComponent productDetailActivityComponent) {
        this.component = productDetailActivityComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
