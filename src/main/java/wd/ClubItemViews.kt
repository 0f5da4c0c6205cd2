/*
 * Holds the check-in QR content's views, each looked up once from root when constructed.
 */
package wd

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of check_in_qr_code_content.xml (a member's name, photo, QR code and its validity). */
class ClubItemViews(val root: View) {
    /**
     * Each !! makes construction throw NullPointerException when root lacks that id, so a wrong
     * layout fails early.
     */
    val nameText = root.findViewById<TextView>(R.id.nameText)!!
    val photo = root.findViewById<ImageView>(R.id.photo)!!
    val qrCodeImage = root.findViewById<ImageView>(R.id.qrCodeImage)!!
    val codeLabel = root.findViewById<TextView>(R.id.codeLabel)!!
    val validUntilText = root.findViewById<TextView>(R.id.validUntilText)!!
    val validityGroup = root.findViewById<Group>(R.id.validityGroup)!!
}
