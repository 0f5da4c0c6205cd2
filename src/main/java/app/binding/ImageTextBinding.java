/*
 * Holds an image view and a text view. Four constructors accept them in different orders and
 * alongside other widgets, and each ends with the same two fields set.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding
{
    public final ImageView imageView;

    public final TextView textView;

    /**
     * Text-first order. The image-first constructor below pairs the same views identically.
     */
    public ImageTextBinding(
            final TextView textView,
            final ImageView imageView
    )
    {
        super();

        this.imageView =
                imageView;

        this.textView =
                textView;
    }

    public ImageTextBinding(
            final ImageView imageView,
            final TextView textView
    )
    {
        super();

        this.imageView =
                imageView;

        this.textView =
                textView;
    }

    public ImageTextBinding(
            final ImageView imageView,
            final TextView textView,
            final Button button,
            final TextView text
    )
    {
        // Delegates to the two-argument image-first constructor.
        this(imageView, textView);
    }

    /**
     * Button-first order, storing image and text as the others do.
     */
    public ImageTextBinding(
            final Button button,
            final ImageView imageView,
            final TextView textView
    )
    {
        super();

        this.imageView =
                imageView;

        this.textView =
                textView;
    }
}
