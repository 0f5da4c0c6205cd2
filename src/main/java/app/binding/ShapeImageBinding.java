/*
 * Wraps one ShapeableImageView, either passed in directly or found by bind under a parent view.
 */
package app.binding;

import com.google.android.material.imageview.ShapeableImageView;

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

    /** Binds the avatar image of a layout (edit_profile_picture_widget). */
    public static ShapeImageBinding bind(final android.view.View view)
    {
        // findViewById returns null when the avatar is absent, so the binding can hold a null
        // image view instead of failing here.
        return new ShapeImageBinding((ShapeableImageView) view.findViewById(com.perfectgym.perfectgymgo2.oktopus.R.id.avatarImage));
    }
}
