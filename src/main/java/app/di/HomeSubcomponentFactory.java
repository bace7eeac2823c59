/*
 * Raw javax.inject.Provider whose get call creates a new HomeImpl inner instance of the held
 * AppComponent, passing null.
 */
package app.di;

public class HomeSubcomponentFactory
        implements javax.inject.Provider {
    public final AppComponent component;

    public HomeSubcomponentFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return this.component.new HomeImpl(null);
    }
}
