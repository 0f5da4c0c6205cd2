/*
 * Reaches a CollapsingToolbarLayout's private title helper through reflection and runs a title
 * action on every global layout.
 */
package app.trainer3

import actions.CollapsingTitleAction
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talsatro.perfectgym.db.DbUtilsDispatcher
import java.lang.reflect.Field

/**
 * Binds the collapsing toolbar's title drawing fields, read through reflection, to its layout.
 */
fun CollapsingToolbarLayout.bindCollapsingTitle() {
    // Any reflection failure is swallowed, so the title is then simply not bound.
    try {
        val clazz = this.javaClass
        // getDeclaredField searches only the runtime class, so for a subclass of the layout it
        // throws here and the catch ends the call.
        val textHelperField = clazz.getDeclaredField("collapsingTextHelper")
        textHelperField.isAccessible = true
        val textHelper = textHelperField.get(this)
        var textPaintField: Field? = null
        // If the text helper is null, both fields stay null and are still passed to the action.
        if (textHelper != null) {
            // Looked up on the helper's own runtime class, which must declare the field itself.
            textPaintField = textHelper.javaClass.getDeclaredField("textPaint")
            textPaintField.isAccessible = true
        }
        var textToDrawField: Field? = null
        if (textHelper != null) {
            textToDrawField = textHelper.javaClass.getDeclaredField("textToDraw")
            textToDrawField.isAccessible = true
        }
        // The action receives the paint and text fields, the helper they belong to, and the
        // layout.
        val update = CollapsingTitleAction(textPaintField, textHelper, textToDrawField, this, 2)
        subscribeToGlobalLayouts(this, DbUtilsDispatcher(update, 3))
    } catch (e: Exception) {
        // Reflection failures are ignored
    }
}
