/*
 * Creates list rows from a parent view group. Kind 3 inflates a family member card, detached from
 * the parent, and ties it to the check-in QR view held as owner. Any other kind throws.
 */
package app.goal2

import android.view.ViewGroup
import app.checkin.family.CheckInQrCodeView
import app.checkin.family.FamilyMemberViewHolder
import app.trainer3.inflate2
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Makes a list's row for its parent; kind 3 (the only kind the app makes): a family member's row of
 * the check-in QR screen [owner].
 */
class RowFactory(private val kind: Int, private val owner: Any) : (ViewGroup) -> Any? {
    override fun invoke(parent: ViewGroup): Any? = when (kind) {
        3 -> FamilyMemberViewHolder(owner as CheckInQrCodeView, parent.inflate2(R.layout.member_card_family_item, false))
        else -> throw IllegalArgumentException("no row of kind $kind")
    }
}
