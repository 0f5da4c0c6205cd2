package c3

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.perfectgym.widget.SadButton

/** The views of multiple_memberships_found_view.xml that MultipleMembershipsFoundView keeps: the list of memberships found. */
class MultipleMembershipsBinding(val list: RecyclerView, val orText: TextView, val tryDifferentEmailButton: SadButton)
