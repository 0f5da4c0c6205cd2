/*
 * Reads or sets the favourites section's three checkboxes according to kind. Kinds 0 and 3 read
 * the second and third box, and any other unlisted kind reads the first, each state wrapped in a
 * ValueHolder. Kinds 1, 2 and 4 set the first, second and third box from a Boolean input and
 * return Unit.
 */
package app.functions3

import app.binding.FavouritesFilterSectionBinding
import app.support.ValueHolder

class FavouritesFilterMapper(
    val favouritesBinding: FavouritesFilterSectionBinding,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val binding = favouritesBinding
        return when (kind) {
            0 -> ValueHolder(binding.secondCheckBox.checkedState())
            1 -> {
                binding.firstCheckBox.setChecked(o as Boolean)
                Unit
            }
            2 -> {
                binding.secondCheckBox.setChecked(o as Boolean)
                Unit
            }
            3 -> ValueHolder(binding.thirdCheckBox.checkedState())
            4 -> {
                binding.thirdCheckBox.setChecked(o as Boolean)
                Unit
            }
            else -> ValueHolder(binding.firstCheckBox.checkedState())
        }
    }
}
