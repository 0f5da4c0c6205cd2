/*
 * Dispatches app bar offset changes on kind: kind 0 casts target to HomeState and sets the alpha
 * of three header views, and other kinds do nothing.
 */
package app.navigation;

import app.binding.HomeState;

public final class ToolbarOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
   public final int kind;
   public final Object target;

   public ToolbarOffsetListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   // Fades the header views out as the app bar collapses.
   @Override
   public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            HomeState binding = (HomeState) target;
            // With a scroll range of 200, an offset of -100 gives -0.5 * 1.3 + 1 = 0.35, and alpha
            // reaches 0 at about 77% collapse.
            float alpha = (float) verticalOffset / binding.appBarLayout.getTotalScrollRange() * 1.3F + 1;
            binding.headerView.setAlpha(alpha);
            binding.titleView.setAlpha(alpha);
            binding.subtitleView.setAlpha(alpha);
            return;
         }
      }
   }
}
