/*
 * Holds two text views and two ShapeableImageViews, set once by the constructor. The first text
 * argument, headerText, is stored as labelView.
 */
package app.binding;

import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeTextBinding
{
    public final TextView labelView;

    /**
     * The first and second images keep the constructor's argument order.
     */
    public final ShapeableImageView firstShapeImage;

    public final ShapeableImageView secondShapeImage;

    public final TextView textView;

    public
    ShapeTextBinding(
            final TextView headerText,
            final ShapeableImageView imageView,
            final ShapeableImageView secondImageView,
            final TextView textView
    )
    {
        super();

        this.labelView =
                headerText;

        this.firstShapeImage =
                imageView;

        this.secondShapeImage =
                secondImageView;

        this.textView =
                textView;
    }
}
