package app.metrics

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.loader.LoaderBinding

/** The views of class_reminder_settings_screen.xml that the reminder settings screen uses. */
class Binding(val loader: LoaderBinding, val saveButton: Button, val recycler: RecyclerView, val toolbar: Toolbar)
