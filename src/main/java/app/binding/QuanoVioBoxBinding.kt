/*
 * Inflates the class box layout and finds its views by id while the binding is built. The
 * constructor is private, so inflate is the only way in. Each property initialiser runs in
 * declaration order against root, and the first missing id throws IllegalArgumentException from
 * requireViewById before any binding is returned. After construction every property is non-null
 * and refers to the same inflated tree.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of the class box (layout/quano_vio_box.xml), by id. */
class QuanoVioBoxBinding private constructor(val root: View) {
    val quanoVioBoxLayout: View = root.requireViewById(R.id.quanoVioBoxLayout)
    val quanoVioBoxView: View = root.requireViewById(R.id.quanoVioBoxView)
    val accessibilityReader: View = root.requireViewById(R.id.accessibilityReader)
    val quanoVioBoxHeader: View = root.requireViewById(R.id.quanoVioBoxHeader)
    val quanoVioBoxHeaderText: TextView = root.requireViewById(R.id.quanoVioBoxHeaderText)
    val quanoVioBoxHeaderIcon: ImageView = root.requireViewById(R.id.quanoVioBoxHeaderIcon)
    val quanoVioStarIcon: View = root.requireViewById(R.id.quanoVioStarIcon)
    val quanoVioBoxRating: TextView = root.requireViewById(R.id.quanoVioBoxRating)
    val quanoVioBoxClubZoneName: TextView = root.requireViewById(R.id.quanoVioBoxClubZoneName)
    val quanoVioBoxClubZoneImage: View = root.requireViewById(R.id.quanoVioBoxClubZoneImage)
    val quanoVioBoxTrainerName: TextView = root.requireViewById(R.id.quanoVioBoxTrainerName)
    val quanoVioBoxTrainerImage: ImageView = root.requireViewById(R.id.quanoVioBoxTrainerImage)
    val quanoVioBoxSignUpButton: View = root.requireViewById(R.id.quanoVioBoxSignUpButton)
    val quanoVioBoxCancelBookingButton: View = root.requireViewById(R.id.quanoVioBoxCancelBookingButton)
    val quanoVioBoxOpen: View = root.requireViewById(R.id.quanoVioBoxOpen)
    val quanoVioBoxClassName: TextView = root.requireViewById(R.id.quanoVioBoxClassName)
    val quanoVioBoxClubName: TextView = root.requireViewById(R.id.quanoVioBoxClubName)
    val quanoVioBoxTime: TextView = root.requireViewById(R.id.quanoVioBoxTime)
    val quanoVioBoxDuration: TextView = root.requireViewById(R.id.quanoVioBoxDuration)
    val quanoVioBoxDate: TextView = root.requireViewById(R.id.quanoVioBoxDate)
    val quanoVioBoxIsFavourite: ImageView = root.requireViewById(R.id.quanoVioBoxIsFavourite)
    val familyMembersGroup: View = root.requireViewById(R.id.familyMembersGroup)
    val quanoVioBoxClubFamilyMembers: TextView = root.requireViewById(R.id.quanoVioBoxClubFamilyMembers)
    val quanoVioBoxFooter: View = root.requireViewById(R.id.quanoVioBoxFooter)
    val quanoVioBoxFooterWaitingListTxt: TextView = root.requireViewById(R.id.quanoVioBoxFooterWaitingListTxt)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): QuanoVioBoxBinding {
            // Passing false returns the box's own root, with parent used only for its layout
            // params, so every lookup runs on the box and not on the parent.
            val view = inflater.inflate(R.layout.quano_vio_box, parent, false)
            // Attaching by hand keeps the returned root the box itself; addView puts it after the
            // parent's existing children.
            if (attachToParent) parent.addView(view)
            return QuanoVioBoxBinding(view)
        }
    }
}
