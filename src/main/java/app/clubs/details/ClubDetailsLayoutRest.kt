package app.clubs.details

// Two lines of ClubDetailsLayout's init, moved here unchanged: the collapsing title's binding (bindCollapsingTitle,
// app/trainer3/CollapsingTitleKt.kt, out) and the title's fade as the header collapses (app/navigation/
// ToolbarOffsetListener, out). Not built: see excluded-sources.txt.

import app.binding.ClubDetailsBinding
import app.navigation.ToolbarOffsetListener
import app.trainer3.bindCollapsingTitle

// binding is ClubDetailsLayout's bound layout, which ClubDetailsLayout inflates and binds before these lines.
class ClubDetailsLayoutRest(private val binding: ClubDetailsBinding) {
    init {
        binding.collapsingToolbar.bindCollapsingTitle()
        binding.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(1, binding))
    }
}
