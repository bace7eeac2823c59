/*
 * Raw javax.inject.Provider that, on every get call, creates a new InjectorImpl inner instance of
 * the held CreatePostActivitySubcomponent, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory31
        implements javax.inject.Provider {
    public final AppComponent.CreatePostActivitySubcomponent component;

    public SubcomponentFactory31(AppComponent.CreatePostActivitySubcomponent createPostActivitySubcomponent) {
        this.component = createPostActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new InjectorImpl(null);
    }
}
