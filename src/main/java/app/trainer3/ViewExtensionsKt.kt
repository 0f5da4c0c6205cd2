/*
 * Loads and clears Glide images, fades and resizes views, resolves strings and layouts, sets
 * accessibility info and turns clicks, refreshes and tab selections into RxJava streams. Image
 * calls stop early for a destroyed or finishing Activity. After a toolbar title is set, the title
 * view is found by reflection and marked as an accessibility heading on each layout. String
 * resources resolve through the current activity, or the application context when there is none.
 */
package app.trainer3

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.globalLayouts
import com.talsatro.perfectgym.widget.OneOfLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.TextFormatter
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

/**
 * Converts a value from DP to pixels scale.
 */
fun Context.dpToPx(value: Int): Int {
    // Multiplies by the screen density and truncates toward zero, so 10 dp at density 2.75 gives
    // 27.5 and returns 27.
    return (value * resources.displayMetrics.density).toInt()
}

/**
 * Reads styled attributes of the view and recycles the TypedArray afterwards.
 */
inline fun View.withStyledAttributes(
    attrs: AttributeSet?,
    styleableRes: IntArray,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    crossinline c: View.(TypedArray) -> Unit
) {
    val a = context.theme.obtainStyledAttributes(
        attrs,
        styleableRes,
        defStyleAttr,
        defStyleRes
    )
    // The finally block recycles the array even when c throws, so c must not keep or read it after
    // it returns.
    try {
        c(a)
    } finally {
        a.recycle()
    }
}

/**
 * Runs [onLayout] on each global layout of the view.
 */
private fun subscribeToGlobalLayouts(view: View, onLayout: () -> Unit) {
    // Because no error handler of its own is given, an error from the stream goes to RxJava's
    // global error handler.
    view.globalLayouts().subscribe({ onLayout() }, Functions.ON_ERROR_MISSING)
}

fun TextView.observeGlobalLayout() {
    // After each layout the title is marked as a heading for accessibility services.
    subscribeToGlobalLayouts(this) { ViewCompat.setAccessibilityHeading(this, true) }
}

/**
 * Looks up the toolbar's title view through reflection and observes its layout.
 */
fun Toolbar.bindTitleView() {
    val titleView = try {
        // getDeclaredField searches only the runtime class, so on a Toolbar subclass the lookup
        // throws and the catch yields null, making the call do nothing.
        val titleField = javaClass.getDeclaredField("mTitleTextView")
        titleField.isAccessible = true
        titleField.get(this) as? TextView
    } catch (e: Exception) {
        null
    }
    titleView?.observeGlobalLayout()
}

/**
 * Clears loaded image from view.
 */
fun ImageView.clearGlide() {
    val context = context ?: return
    // Glide.with throws for a destroyed Activity, so the call stops here for one that is destroyed
    // or finishing.
    if (context is Activity && (context.isDestroyed || context.isFinishing)) {
        return
    }
    context.run {
        Glide.with(this)
                .clear(this@clearGlide)
    }
}

fun ImageView.resetImage() {
    // Clear loaded image from view.
    setImageDrawable(null)
    setImageBitmap(null)
    setImageResource(0)
}



/**
 * Create vertical blue gradient rotated by -90 degrees.
 * @param context - context to get color from resources
 * @param endY  -the Y coordinate of the gradient's end point
 */
fun createBlueGradient(context: Context, endY: Float): LinearGradient {
    val startColor = context.getColor(R.color.colorBlueGradientStart)
    val middleColor = context.getColor(R.color.colorBlueGradientMiddle)
    val endColor = context.getColor(R.color.colorBlueGradientEnd)

    // The colours run down y from 0 to endY, with the middle colour at 70 percent, so endY 200
    // puts it at y 140; CLAMP extends the end colours beyond both ends.
    val linearGradient = LinearGradient(
        0f, 0f, 0f, endY,
        intArrayOf(startColor, middleColor, endColor),
        floatArrayOf(0f, 0.7f, 1f), Shader.TileMode.CLAMP
    )
    val matrix = Matrix()
    // Rotating -90 degrees about the origin maps (0, endY) to (endY, 0), so the colours run along
    // x over endY pixels.
    matrix.setRotate(-90f)
    linearGradient.setLocalMatrix(matrix)
    return linearGradient
}


/**
 * Once the parent is laid out, widens this view's touch area by [position] pixels on each side.
 */
fun View.postOnParent(parent: View, position: Int) {
    // post runs the block on a later turn of the message queue, so the hit rectangle is read after
    // pending layout work has had a chance to run.
    parent.post {
        val area = Rect()
        getHitRect(area)
        // Negative insets grow the rectangle, so a hit rect of (10, 10, 50, 50) with position 8
        // becomes (2, 2, 58, 58) in parent coordinates.
        area.inset(-position, -position)
        // A parent holds one touch delegate, so widening a second child of the same parent
        // replaces the first child's delegate.
        parent.touchDelegate = TouchDelegate(area, this)
    }
}





fun View.fadeIn() {
    // A view that is still fading out is still VISIBLE, so it is not faded back in.
    if (isVisible) {
        return
    }
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(300).start()
}

/**
 * The default end action sets GONE once alpha reaches 0; a custom endAction replaces it and leaves
 * the view VISIBLE at alpha 0 unless it hides the view itself.
 */
fun View.fadeOut(endAction: () -> Unit = { visibility = View.GONE }) {
    if (isVisible) {
        animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction { endAction() }
            .start()
    }
}


fun View.colorOf(@ColorRes resId: Int): Int = context.getColor(resId)

fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // Only null hides the view; an empty string leaves it VISIBLE.
    visibility = if (text != null) View.VISIBLE else View.GONE
}

fun TextView.getTextString(): String {
    return text.toString()
}

fun TypedArray.getResourceString(index: Int): String? {
    return getResourceId(index, 0)
        .takeIf { it > 0 }
        ?.let {
            // An id of 0 has already given null before this point; the current activity is
            // preferred, so its resources pick the string.
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            val localizedContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.context
            localizedContext.getString(it, *args)
        }
}

/**
 * The group is passed as parent so that its layout params apply; with attachToRoot true,
 * LayoutInflater returns this group, not the inflated root.
 */
inline fun ViewGroup.inflate2(
    @LayoutRes resource: Int,
    attachToRoot: Boolean
): View =
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)


/**
 * Load defaultImageResource into imageView. If defaultImageResource != null, it would be used as placeholder.
 */
inline fun ImageView.loadImageWithDefaults(
    defaultImageResource: Int?,
    circleCrop: Boolean = false,
    centerInside: Boolean = false
) {
    // Glide has no URL to fetch, so only the placeholder, when one is given, is shown; centerCrop
    // is always off.
    loadImage(
        imageUrl = null,
        defaultImageResource = defaultImageResource,
        circleCrop = circleCrop,
        centerCrop = false,
        centerInside = centerInside
    )
}


/**
 * Load image from imageUrl into imageView. It would use defaultImageResource as placeholder.
 * If resizeOnWidth is provided, it is added to the url as the width query parameter.
 */
fun ImageView.loadImage(
    imageUrl: String?,
    defaultImageResource: Int? = null,
    circleCrop: Boolean = false,
    centerCrop: Boolean = false,
    centerInside: Boolean = false,
    resizeOnWidth: Int? = null,
    // The other version's callers name the source and the width: the URL is loaded as given, and
    // size stands for resizeOnWidth.
    usePhotoshelterAsSource: Boolean = false,
    // The booking box's trainer photo: its corners rounded by this many pixels.
    cornerRadius: Int? = null,
    size: Int? = null
) {
    // size is used only when resizeOnWidth is null, so resizeOnWidth 200 with size 100 gives 200.
    @Suppress("NAME_SHADOWING")
    val resizeOnWidth = resizeOnWidth ?: size
    val context = context ?: return
    if (context is Activity && (context.isDestroyed || context.isFinishing)) {
        return
    }
    // The width is added only when both a URL and a width are present; existing query parameters
    // stay, so a.jpg?x=1 with 120 becomes a.jpg?x=1&width=120.
    val url = if (imageUrl != null && resizeOnWidth != null) {
        Uri
            .parse(imageUrl)
            .buildUpon()
            .appendQueryParameter("width", resizeOnWidth.toString())
            .build()
            .toString()
    } else {
        imageUrl
    }

    val builder = Glide.with(context)
        .load(url)
    // Each transformation replaces the one set before it, so when several are set the later step
    // wins, rounded corners over centerInside over centerCrop over circleCrop.
    var options = RequestOptions()
    if (defaultImageResource != null) {
        options = options.placeholder(defaultImageResource)
    }
    if (circleCrop) {
        options = options.circleCrop()
    }
    if (centerCrop) {
        options = options.centerCrop()
    }
    if (centerInside) {
        options = options.centerInside()
    }
    if (cornerRadius != null) {
        options = options.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius))
    }
    builder.apply(options).into(this)
}

fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int) {
    // Will work only for views with MarginLayoutParams
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left ?: it.leftMargin,
                      top ?: it.topMargin,
                      right ?: it.rightMargin,
                      bottom)
        // Editing the existing params in place does not notify the view, so the new margins take
        // effect only after requestLayout.
        requestLayout()
    }
}

fun TextView.setTextIfChanged(newText: String) {
    // Plain strings are compared, so text that reads the same is not set again, which fires no
    // text watchers and causes no relayout; styled text with equal characters stays as it is.
    if (newText != text.toString()) {
        text = newText
    }
}

private fun customAccessibilityDelegate(classRes: Int, role: Int): AccessibilityDelegateCompat {
    return object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = host.context.getString(classRes)
            info.roleDescription = host.context.getString(role)
        }
    }
}

/**
 * setAccessibilityDelegate replaces any delegate already on the view, so of this,
 * setContentDescription and setAccessibilityLabel, only the last call on a view takes effect.
 */
fun View.setCustomAccessibility(classRes: Int, role: Int) {
    ViewCompat.setAccessibilityDelegate(this, customAccessibilityDelegate(classRes, role))
}

private fun contentDescriptionDelegate(stringRes: Int, contentDescription: String): AccessibilityDelegateCompat {
    return object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.roleDescription = host.context.getString(stringRes)
            info.contentDescription = contentDescription
        }
    }
}

fun View.setContentDescription(stringRes: Int, contentDescription: String) {
    ViewCompat.setAccessibilityDelegate(this, contentDescriptionDelegate(stringRes, contentDescription))
}

fun View.setAccessibilityLabel(label: String?) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // A null label overwrites the description that super copied from the view, so
            // accessibility services get none.
            info.contentDescription = label
        }
    })
}

/**
 * titlesIds must not outnumber the container's children, because getChildAt returns null past the
 * end and setting its tag then throws.
 */
fun TabLayout.setupTabs(pagerContainer: OneOfLayout, vararg titlesIds: Int?): Observable<TabLayout.Tab> {
    // A null id gives a null tag, so that child gets no tab and later tab positions stop matching
    // child positions; selection is therefore matched by title text.
    titlesIds.forEachIndexed { index, titleId ->
        pagerContainer.getChildAt(index).tag = titleId?.let { context.getString(it) }
    }

    removeAllTabs()

    val titles = ArrayList<String>()
    for (child in pagerContainer.children) {
        child.tag?.toString()?.let { titles.add(it) }
    }
    for (title in titles) {
        addTab(newTab().setText(title))
    }

    // TabLayout selects the first added tab before any listener here exists, so the container is
    // set to the first child's title by hand; a null tag selects null.
    pagerContainer.children.firstOrNull()?.also {
        pagerContainer.selected = it.tag?.toString()
    }

    val selections = tabSelections(this)
    selections.publish().refCount().subscribe({ pagerContainer.selected = it.text?.toString() }, Functions.ON_ERROR_MISSING)
    // The stream returned is a new one that adds its own listener when subscribed, apart from the
    // subscription that updates the container.
    return tabSelections(this)
}

/** The tabs selected from now on. */
private fun tabSelections(tabs: TabLayout): Observable<TabLayout.Tab> = Observable.create { emitter ->
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = emitter.onNext(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
    tabs.addOnTabSelectedListener(listener)
    emitter.setCancellable { tabs.removeOnTabSelectedListener(listener) }
}


fun Toolbar.setTitleRes(@StringRes res: Int) {
    AppProviders.ensureInitialized()
    val args = arrayOf<Any>()
    val localizedContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.context
    val string = localizedContext.getString(res, *args)
    title = TextFormatter.format(string)
    // The title view is looked up only after the title is set, because the toolbar may not create
    // that view until it has a title.
    bindTitleView()
}

fun Toolbar.setTitleText(text: String?) {
    title = text ?: ""
    bindTitleView()
}


/**
 * clicks replaces the view's click listener; throttleFirst passes a click and drops the rest for
 * 300 ms, so taps at 0, 120 and 310 ms emit twice, on the clicking thread.
 */
fun View.throttledClicks(): Observable<Unit> =
    clicks().throttleFirst(300, TimeUnit.MILLISECONDS, Schedulers.computation())

fun SwipeRefreshLayout.throttledRefreshes(): Observable<Unit> =
    Observable.create<Unit> { emitter ->
        setOnRefreshListener { emitter.onNext(Unit) }
        // Subscribing replaces any refresh listener already set and disposing clears it; the
        // refreshing indicator is not stopped here.
        emitter.setCancellable { setOnRefreshListener(null) }
    }.throttleFirst(300, TimeUnit.MILLISECONDS, Schedulers.computation())

fun ViewGroup.inflate(@LayoutRes resource: Int, attach: Boolean): View = inflate2(resource, attach)

/** [inflate2] called with the parent as its first argument. */
@JvmName("inflateInto")
fun inflate2(parent: ViewGroup, @LayoutRes resource: Int, attachToRoot: Boolean): View = parent.inflate2(resource, attachToRoot)

/** [setTitleRes] called with the toolbar as its first argument. */
@JvmName("setToolbarTitleRes")
fun setTitleRes(toolbar: Toolbar, @StringRes res: Int) = toolbar.setTitleRes(res)

/** throttledClicks() as a property, the form that some views read. */
val View.throttledClicks: Observable<Unit> get() = throttledClicks()

/** throttledRefreshes() as a property, the form that some views read. */
val SwipeRefreshLayout.throttledRefreshes: Observable<Unit> get() = throttledRefreshes()
