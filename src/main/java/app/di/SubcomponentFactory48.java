/*
 * Raw javax.inject.Provider that, on every get call, creates a new FragmentImpl inner instance of
 * the held CreatePostActivitySubcomponent, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory48
        implements javax.inject.Provider {
    public final AppComponent.CreatePostActivitySubcomponent component;

    public SubcomponentFactory48(AppComponent.CreatePostActivitySubcomponent createPostActivitySubcomponent) {
        this.component = createPostActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new FragmentImpl(null);
    }
}
