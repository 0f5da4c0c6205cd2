package bindings

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.imageview.ShapeableImageView

/** The views of member_card_screen.xml that the member card binds. */
class MemberCardHolder(
    val businessNumber: TextView,
    val closeButton: ImageView,
    val companyPhotoView: ShapeableImageView,
    val expiration: TextView,
    val expirationTxt: TextView,
    val familyLabel: TextView,
    val familyMembersList: RecyclerView,
    val homeClub: TextView,
    val homeClubTxt: TextView,
    val memberFirstName: TextView,
    val memberLastName: TextView,
    val memberPhotoView: ShapeableImageView,
    val membership: TextView,
    val qrCode: ImageView,
    val qrCodeLayout: ConstraintLayout,
    val scrollView: ScrollView,
    val swipeToRefresh: SwipeRefreshLayout
)
