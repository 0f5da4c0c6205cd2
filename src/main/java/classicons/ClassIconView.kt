/*
 * A square icon cell that stacks an image and a centred text over each other, both filling it, and
 * redraws them from whatever item it is given.
 */
package classicons

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.classes.ClassesPhotoItem
import app.model.Callback
import app.trainer3.dpToPx
import com.perfectgym.perfectgymgo2.oktopus.R

/** One icon of the rating tile's row: the header's star, a class's tag photo, or "+N" for the classes not shown. */
class ClassIconView(context: Context) : FrameLayout(context), Callback {
    private val image = ImageView(context)
    private val count = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        // 40 dp is converted to pixels for the screen's density and sizes both the cell and its
        // children, e.g. 120 px at density 3.
        val size = dpToPx(context, 40)
        layoutParams = LayoutParams(size, size)
        addView(image, LayoutParams(size, size))
        addView(count, LayoutParams(size, size))
    }

    override fun accept(item: Any?) {
        // Resource 0 clears the image, so an item that is neither the header nor a photo shows no
        // picture.
        image.setImageResource(when (item) {
            ClassesHeaderItem -> R.drawable.ic_star
            is ClassesPhotoItem -> item.classesTag.photo
            else -> 0
        })
        // Any item other than ClassesMoreItem sets the text to null, clearing a count left from an
        // earlier item; a count of 5 shows "+5".
        count.text = (item as? ClassesMoreItem)?.let { "+${it.count}" }
    }
}
