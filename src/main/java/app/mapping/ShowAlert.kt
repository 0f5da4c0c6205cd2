/*
 * An app command asking for an alert; only the text is required.
 */
package app.mapping

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.talsatro.perfectgym.data.ButtonData
import com.talsatro.perfectgym.data.TitleData
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Defaults are the AlertText style, accent background and white icon tint, with no title, icon or
 * button; passing null for iconTint removes the tint.
 */
data class ShowAlert(
        val text: String,
        val textAppearance: Int = R.style.AlertText,
        val title: TitleData? = null,
        @ColorRes val background: Int = R.color.colorAccent,
        @DrawableRes val icon: Int? = null,
        val iconTint: Int? = android.R.color.white,
        val button: ButtonData? = null
) : AppCommand()
