package app.items

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of a tracking service row (layout tracking_service_item). */
class TrackingServiceItemBinding(val root: LinearLayout, val trackingServiceIcon: ImageView, val trackingServiceName: TextView)
