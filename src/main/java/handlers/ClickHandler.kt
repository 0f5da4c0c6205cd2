/*
 * Backs a String? property with a TextView's text, so reading or setting the property reads or
 * sets the view.
 */
package handlers

import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A text property kept in a text view (the view comes from [textView] when it is read or set). */
class ClickHandler(private val textView: () -> TextView) : ReadWriteProperty<Any?, String?> {
    /**
     * The supplier is called on every access, so the property always follows whichever view it
     * returns at that moment.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = textView().text?.toString()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // A null value is handed to the view as it is.
        textView().text = value
    }
}
