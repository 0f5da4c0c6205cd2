/*
 * Wraps an edit text so the form reads blank input as null, while setting null clears the field's
 * text.
 */
package com.talsatro.perfectgym.profile.edit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * One field of the edit-profile form; an empty field has no value.
 */
class ProfileEditTextInput(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var value: String?
        get() = text?.toString()?.takeIf { it.isNotEmpty() }
        set(value) = setText(value)
}
