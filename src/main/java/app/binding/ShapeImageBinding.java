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
}
