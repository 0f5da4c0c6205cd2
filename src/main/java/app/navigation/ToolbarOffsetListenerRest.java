// The default case of ToolbarOffsetListener's switch (the title fade of a ToolbarBinding), moved out unchanged:
// app.binding.ToolbarBinding exists nowhere and no caller in the build passes a kind other than 0.
import app.binding.ToolbarBinding;
         default: {
            // target must be a ToolbarBinding or this cast throws ClassCastException; with a
            // scroll range of 200, offset 0 gives alpha 1 and offset -100 gives 0.35.
            ToolbarBinding binding = (ToolbarBinding) target;
            // Uses the same fade curve as the home case, applied to the title only.
            binding.titleView.setAlpha((float) verticalOffset / binding.appBarLayout.getTotalScrollRange() * 1.3F + 1);
            return;
         }
