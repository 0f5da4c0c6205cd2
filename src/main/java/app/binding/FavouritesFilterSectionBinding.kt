package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.widget.ItemCheckable
import viewbinding.SectionHeaderBinding

/** The views of classes_filter_favourite_section.xml: the favourite classes, clubs and trainers items. */
class FavouritesFilterSectionBinding(
    val firstCheckBox: ItemCheckable,
    val secondCheckBox: ItemCheckable,
    val classesLayout: ConstraintLayout,
    val header: SectionHeaderBinding,
    val thirdCheckBox: ItemCheckable
)
