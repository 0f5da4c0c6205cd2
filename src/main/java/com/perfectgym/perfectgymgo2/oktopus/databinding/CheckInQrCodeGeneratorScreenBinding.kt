/*
 * Finds the QR check-in screen's views at construction: the toolbar, the loader, the member's own
 * code card, the family-members list and the sheet with a member's code. Included views are
 * wrapped in their own holders (LoaderBinding, ClubItemViews, FamilyMemberQrCodeViews) that search
 * from the included view. Each lookup ends in !!, so a missing id throws NullPointerException.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.loader.LoaderBinding
import com.perfectgym.perfectgymgo2.oktopus.R
import wd.ClubItemViews

/** The views of check_in_qr_code_generator_screen.xml that CheckInQrCodeView binds. */
class CheckInQrCodeGeneratorScreenBinding(root: View) {
    val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val loader = LoaderBinding(root.findViewById<View>(R.id.loader)!!)
    val qrContent = ClubItemViews(root.findViewById<View>(R.id.qrContent)!!)
    val familyMembersList = root.findViewById<RecyclerView>(R.id.familyMembersList)!!
    val familyMemberQrCodeLay = FamilyMemberQrCodeViews(root.findViewById<LinearLayout>(R.id.familyMemberQrCodeLay)!!)

    /** The bottom sheet with a family member's code. */
    class FamilyMemberQrCodeViews(val root: LinearLayout) {
        val closeBtn = root.findViewById<ImageView>(R.id.closeBtn)!!
        // Searched inside the sheet's root, so this card is found apart from qrContent on the
        // screen.
        val qrCodeContent = ClubItemViews(root.findViewById<View>(R.id.qrCodeContent)!!)
    }

    companion object {
        fun bind(view: View) = CheckInQrCodeGeneratorScreenBinding(view)
    }
}
