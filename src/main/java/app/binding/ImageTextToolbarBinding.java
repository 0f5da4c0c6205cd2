/*
 * Holds an image view, a main text and a subtext. Both constructors set all three fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ImageTextToolbarBinding
{
    public final ImageView imageView;

    public final TextView textView;

    public final TextView subtextView;

    public
    ImageTextToolbarBinding(
            final ImageView imageView,
            final TextView textView,
            final TextView subtextView
    )
    {
        super();

        this.imageView =
                imageView;

        this.textView =
                textView;

        this.subtextView =
                subtextView;
    }

    /**
     * Takes the text before the image, which swaps the first two arguments relative to the other
     * constructor. The third argument is the subtext.
     */
    public
    ImageTextToolbarBinding(
            final TextView first,
            final ImageView second,
            final TextView third,
            final Toolbar toolbar
    )
    {
        super();

        this.textView =
                first;

        this.imageView =
                second;

        this.subtextView =
                third;
    }
}
