/*
 * Looks up one view of the stored activity each time invoke runs. Variant 0 gives the content view
 * cast to ViewGroup, 1 the top inset view, and any other value the bottom one.
 */
package app.model;

import android.view.ViewGroup;

import com.perfectgym.perfectgymgo2.oktopus.R.ViewIds;

public final class ViewFactory implements fi.a_2 {
    public final int variant;
    public final EdgeToEdgeActivity activity;

    public ViewFactory(EdgeToEdgeActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (ViewGroup) this.activity.findViewById(ViewIds.contentView);
            case 1:
                return this.activity.findViewById(ViewIds.topInset);
            default:
                return this.activity.findViewById(ViewIds.bottomInset);
        }
    }
}
