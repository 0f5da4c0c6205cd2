package classicons

import app.support.EventRegistry

/** One icon of the rating tile's row: the header, a class's photo or the count of classes not shown. */
abstract class ClassItem

/** The row's first icon. */
object ClassesHeaderItem : ClassItem()

/** The classes beyond the shown photos, as "+[count]". */
data class ClassesMoreItem(val count: Int) : ClassItem()

/** The drawable of a class's tag. */
internal val EventRegistry.photo: Int get() = code
