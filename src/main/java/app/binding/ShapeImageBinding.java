package app.binding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a single shaped image view.
 */
public final
class ShapeImageBinding
{
    public final ShapeableImageView imageView;

    public ShapeImageBinding(
            final ShapeableImageView shapeImageView
    )
    {
        super();
        this.imageView =
                shapeImageView;
    }

    /**
     * Binds the image of a profile picture widget (layout edit_profile_picture_widget).
     */
    public static ShapeImageBinding bind(final android.view.View view) {
        final ShapeableImageView image = androidx.viewbinding.ViewBindings.findChildViewById(view, com.perfectgym.perfectgymgo2.oktopus.R.id.profilePictureImage);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.perfectgym.perfectgymgo2.oktopus.R.id.profilePictureImage));
        }
        return new ShapeImageBinding(image);
    }
}
