package app.pincode;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Swaps between the brand image and its text title, depending on whether Glide loads the image.
 */
public final class HomeImageLoadListener implements RequestListener<Drawable> {
    public final BrandViewHolder holder;

    public HomeImageLoadListener(BrandViewHolder holder) {
        this.holder = holder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // When the image fails, the logo is hidden and the text title is shown in its place.
        this.holder.imageView.setVisibility(View.GONE);
        this.holder.titleText.setVisibility(View.VISIBLE);
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on and set the drawable on the target itself.
        this.holder.imageView.setVisibility(View.VISIBLE);
        this.holder.titleText.setVisibility(View.GONE);
        return false;
    }
}
