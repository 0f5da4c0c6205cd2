package app.metrics

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox

/** The views of an activity configuration row (layout activity_configuration_item); kind only tells the row apart. */
class Callback(val layout: LinearLayout, val checkBox: AppCompatCheckBox, val nameView: TextView, val kind: Int)
