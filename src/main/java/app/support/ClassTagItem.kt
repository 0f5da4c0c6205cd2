/*
 * A menu item for a class tag, labelled with its raw name.
 */
package app.support

import com.perfectgym.perfectgymgo2.oktopus.R

class ClassTagItem(val tagName: String) : MenuItem() {
    override fun menuTag(translator: ValueConverter): String = tagName
    override val icon: Int
        get() = R.drawable.class_tag_default
}
