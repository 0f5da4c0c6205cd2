/*
 * Output holding two untyped streams of selected clubs for two uses.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class ChooseClubAppOutput(
	val selectedClubForShoppingS: Observable2<*>,
	val selectedClubForTorreRexS: Observable2<*>
)
