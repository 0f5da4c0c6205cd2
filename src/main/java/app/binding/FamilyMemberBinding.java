/*
 * Binds a family member row. bind finds the name text, the photo and an icon under a
 * ConstraintLayout root and throws if any is missing, while the constructor stores views that are
 * already resolved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.perfectgym.perfectgymgo2.oktopus.R;

import app.trainer3.ViewFinder;

public final class FamilyMemberBinding
{
    public final ConstraintLayout root;

    public final TextView nameView;

    public final ImageView iconView;

    public final ShapeableImageView photoView;

    /**
     * The ShapeableImageView is the photo and the plain ImageView is the icon.
     */
    public
    FamilyMemberBinding(
            final ConstraintLayout view,
            final TextView textView,
            final ShapeableImageView photoView,
            final ImageView iconView
    )
    {
        super();

        this.root =
                view;

        this.nameView =
                textView;

        this.photoView =
                photoView;

        this.iconView =
                iconView;
    }

    /**
     * Lookups run in the order name, photo, icon and stop at the first miss. id moves ahead before
     * each step, so the NullPointerException names the missing view. For example, a found name and
     * photo with no icon gives a message naming R.id.icon. The root must be a ConstraintLayout or
     * the final cast throws.
     */
    public static
    FamilyMemberBinding bind(
            final View view
    )
    {
        int id;

        id =
                R.id.familyMemberName;

        final TextView textView;

        textView =
                (TextView)ViewFinder.findChildView(view, R.id.familyMemberName);

        if(textView != null){
            id =
                    R.id.familyMemberPhoto;

            final ShapeableImageView imageView;

            imageView =
                    (ShapeableImageView)ViewFinder.findChildView(view, R.id.familyMemberPhoto);

            if(imageView != null){
                id =
                        R.id.icon;

                final ImageView icon;

                icon =
                        (ImageView)ViewFinder.findChildView(view, R.id.icon);

                if(icon != null)
                    return new FamilyMemberBinding((ConstraintLayout)view, textView, imageView, icon);
            }
        }

        final String resourceName;

        resourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
