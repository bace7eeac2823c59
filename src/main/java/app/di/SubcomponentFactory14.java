/*
 * Raw javax.inject.Provider that, on every get call, creates a new ActivityImpl inner instance of
 * the held CreatePostActivitySubcomponent, passing null, so nothing is reused.
 */
package app.di;

public class SubcomponentFactory14
        implements javax.inject.Provider {
    public final AppComponent.CreatePostActivitySubcomponent component;

    public SubcomponentFactory14(AppComponent.CreatePostActivitySubcomponent createPostActivitySubcomponent) {
        this.component = createPostActivitySubcomponent;
    }

    @Override
    public Object get() {
        return this.component.new ActivityImpl(null);
    }
}
