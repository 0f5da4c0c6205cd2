/*
 * Wraps one ImageView in a public final field, set once by the constructor.
 */
package app.binding;

import android.widget.ImageView;

public final class ImageViewBinding
{
    public final ImageView imageView;

    public ImageViewBinding(
            final ImageView view
    )
    {
        super();

        this.imageView =
                view;
    }
}
