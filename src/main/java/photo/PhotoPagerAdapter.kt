/*
 * Builds one ViewPager page per URL in the caller's list, reading the list on each call so the
 * pages follow its current contents. A new page inflates the item layout and loads its photo,
 * resized to the screen width. A removed page has its image cleared before its view leaves the
 * container.
 */
package photo

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.talsatro.perfectgym.photo.FullscreenPhotoActivity
import com.perfectgym.perfectgymgo2.oktopus.R
import app.trainer3.clearGlide
import app.trainer3.loadImage

internal class PhotoPagerAdapter(private val photoUrls: ArrayList<String>, activity: FullscreenPhotoActivity) : PagerAdapter() {

    /**
     * The width is the display's real size, read once when the adapter is built, so later size
     * changes are not picked up.
     */
    private val screenWidth: Int = with(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager) {
        val size = Point()
        defaultDisplay.getRealSize(size)
        size
    }.x

    override fun getCount() = photoUrls.size

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check finds the
     * page.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.fullscreen_photo_item, container, false)
        val imageView: ImageView = layout.requireViewById(R.id.fullscreenPhotoView)
        imageView.loadImage(photoUrls[position], resizeOnWidth = screenWidth)
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as View).findViewById<ImageView>(R.id.fullscreenPhotoView)?.clearGlide()
        // The same view returned by instantiateItem is the one removed here.
        container.removeView(obj as View)
    }
}
