/*
 * Forwards each window-insets pass to EdgeToEdgeActivity.applyInsets with the stored activity and
 * inset type, then returns the received insets unchanged rather than consumed.
 */
package app.model;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final EdgeToEdgeActivity owner;
    public final int insetType;

    public InsetsListener(EdgeToEdgeActivity owner, int insetType) {
        this.owner = owner;
        this.insetType = insetType;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        EdgeToEdgeActivity.applyInsets(owner, insetType, view, windowInsets);
        return windowInsets;
    }
}
