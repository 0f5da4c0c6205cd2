// The default case of ToolbarOffsetListener's switch (the title fade of a ToolbarBinding), moved out unchanged:
// app.binding.ToolbarBinding exists nowhere and no caller in the build passes a kind other than 0.
package app.navigation;

import app.binding.ToolbarBinding;

public final class ToolbarOffsetListenerRest implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
   public final int kind;
   public final Object target;

   public ToolbarOffsetListenerRest(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         default: {
            ToolbarBinding binding = (ToolbarBinding) target;
            // Uses the same fade curve as the home case, applied to the title only.
            binding.titleView.setAlpha((float) verticalOffset / binding.appBarLayout.getTotalScrollRange() * 1.3F + 1);
            return;
         }
      }
   }
}
