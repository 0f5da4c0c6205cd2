/*
 * Keeps a ConstraintLayout root with an image view and two text views, textView and valueView,
 * each set once by the constructor and exposed as public final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPairBinding
{
    public final TextView textView;

    public final TextView valueView;

    public final ImageView imageView;

    public final ConstraintLayout root;

    /**
     * After the root, the arguments arrive as text, image, value.
     */
    public ImageTextPairBinding(
            final ConstraintLayout view,
            final TextView textView,
            final ImageView imageView,
            final TextView valueView
    )
    {
        super();

        this.root =
                view;

        this.textView =
                textView;

        this.imageView =
                imageView;

        this.valueView =
                valueView;
    }
}
