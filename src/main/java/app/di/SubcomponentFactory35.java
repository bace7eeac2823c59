/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held InjectorMapComponent, passing null.
 */
package app.di;

public class SubcomponentFactory35
        implements javax.inject.Provider {
    public final AppComponent.InjectorMapComponent component;

    public SubcomponentFactory35(AppComponent.InjectorMapComponent injectorMapComponent) {
        this.component = injectorMapComponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
