/*
 * Base activity that inflates main_activity as its own content view and colours the system bars
 * with whichever of colorBlueGradientStart and colorBlueGradientEnd has the lower luminance,
 * choosing light or dark bar icons from that colour's luminance. The branch taken in onCreate
 * depends on the API level. From API 35 it registers an InsetsListener with the chosen colour, and
 * applyInsets sizes and paints the top and bottom spacer views. From API 30 to 34, and below 30,
 * it sets the window bar colours directly. Subclasses put their screens into contentContainer
 * through the add and set methods. Those methods work only after onCreate has set the content
 * view.
 */
package app.model

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat
import com.perfectgym.perfectgymgo2.oktopus.R

abstract class EdgeToEdgeActivity : AppCompatActivity() {

    /**
     * Resolved lazily on first use, so it must not be read before setContentView in onCreate;
     * requireViewById fails when the id is not in the current layout.
     */
    protected val contentContainer: ViewGroup by lazy { requireViewById<ViewGroup>(R.id.clContent) }
    private val topInsetView: View by lazy { requireViewById<View>(R.id.topInsetView) }
    private val bottomInsetView: View by lazy { requireViewById<View>(R.id.bottomInsetView) }

    /**
     * The setter is renamed for the JVM because a plain property setter would be named
     * setContentView(View), which clashes with the inherited Activity method of the same
     * signature.
     */
    @set:JvmName("setInflatedContentView")
    lateinit var contentView: View

    companion object {
        // 시스템 바 인셋 크기만큼 상단/하단 뷰의 높이를 맞추고 배경색을 칠함
        @JvmStatic
        fun applyInsets(activity: EdgeToEdgeActivity, statusBarColor: Int, view: View, insets: WindowInsets) {
            // The spacers take LinearLayout params, so their parent must be a LinearLayout. Height
            // is the system bar top inset: with a 63 px status bar, the top spacer becomes full
            // width and 63 px tall. Before API 30 the older systemWindowInsetTop is read instead.
            activity.topInsetView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insets.getInsets(WindowInsets.Type.systemBars()).top
                } else {
                    @Suppress("DEPRECATION")
                    insets.systemWindowInsetTop
                }
            )
            activity.topInsetView.setBackgroundColor(statusBarColor)

            activity.bottomInsetView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insets.getInsets(WindowInsets.Type.systemBars()).bottom
                } else {
                    @Suppress("DEPRECATION")
                    insets.systemWindowInsetBottom
                }
            )
            // The bottom spacer also gets statusBarColor; onCreate makes the status and navigation
            // colours equal, so one colour serves both bars.
            activity.bottomInsetView.setBackgroundColor(statusBarColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and kept in contentView so the API 35 branch can attach its
        // insets listener to this root.
        contentView = View.inflate(this, R.layout.main_activity, null)
        setContentView(contentView)

        when {
            // On API 35 and above, the window bar colours are not used once edge-to-edge is
            // enforced, so the colour goes to the spacer views through the insets listener
            // instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                // 최상단(일반 컨텐츠)와 최하단(네비게이션바) 중 더 어두운 색을 상태바/네비게이션바 배경색으로 사용
                var statusBarBg = getColor(R.color.colorBlueGradientStart)
                var navigationBarBg = getColor(R.color.colorBlueGradientEnd)
                // Keeps the darker colour: for luminances 0.2 and 0.1, the 0.1 colour wins. On
                // equal luminance the else branch picks the end colour.
                statusBarBg = if (Color.luminance(statusBarBg) < Color.luminance(navigationBarBg)) statusBarBg else navigationBarBg
                navigationBarBg = statusBarBg

                // AndroidX의 WindowInsetsControllerCompat 사용
                val controller = WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                // Light appearance, meaning dark icons, only when luminance is above 0.5; exactly
                // 0.5 keeps light icons.
                controller.setAppearanceLightStatusBars(Color.luminance(statusBarBg) > 0.5f)
                controller.setAppearanceLightNavigationBars(Color.luminance(navigationBarBg) > 0.5f)

                contentView.setOnApplyWindowInsetsListener(InsetsListener(this, statusBarBg))
            }
            // API 30 to 34: the colour is written to the window; no insets listener is set, so the
            // spacers keep their layout heights.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // 최상단(일반 컨텐츠)와 최하단(네비게이션바) 중 더 어두운 색을 상태바/네비게이션바 배경색으로 사용
                var statusBarBg = getColor(R.color.colorBlueGradientStart)
                var navigationBarBg = getColor(R.color.colorBlueGradientEnd)
                statusBarBg = if (Color.luminance(statusBarBg) < Color.luminance(navigationBarBg)) statusBarBg else navigationBarBg
                navigationBarBg = statusBarBg

                // AndroidX의 WindowInsetsControllerCompat 사용
                val controller = WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                controller.setAppearanceLightStatusBars(Color.luminance(statusBarBg) > 0.5f)
                controller.setAppearanceLightNavigationBars(Color.luminance(navigationBarBg) > 0.5f)

                this.getWindow().statusBarColor = statusBarBg;
                this.getWindow().navigationBarColor = navigationBarBg;
            }
            else -> {
                // 최상단(일반 컨텐츠)와 최하단(네비게이션바) 중 더 어두운 색을 상태바/네비게이션바 배경색으로 사용
                var statusBarBg = getColor(R.color.colorBlueGradientStart)
                var navigationBarBg = getColor(R.color.colorBlueGradientEnd)
                statusBarBg = if (Color.luminance(statusBarBg) < Color.luminance(navigationBarBg)) statusBarBg else navigationBarBg
                navigationBarBg = statusBarBg

                // Android 10 이하 버전 대응
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                this.getWindow().statusBarColor = statusBarBg;
                this.getWindow().navigationBarColor = navigationBarBg;
                // Assigning systemUiVisibility replaces every flag on the decor view; 0 clears
                // both light-bar flags and any others.
                this.getWindow().getDecorView().systemUiVisibility = if (Color.luminance(statusBarBg) > 0.5f) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0
            }
        }
    }

    /**
     * addToContainer, setContentScreen, setScreenView and setContentViewEdgeToEdge all end in
     * contentContainer.addView, so a view that already has a parent makes addView throw.
     */
    fun addToContainer(view: ViewGroup) {
        contentContainer.addView(view)
    }

    fun setContentScreen(view: ViewGroup) = addToContainer(view)

    fun setScreenView(view: View) = contentContainer.addView(view)

    fun setContentViewEdgeToEdge(view: View) = setScreenView(view)

    /**
     * The screen's own toolbar becomes the action bar, so the options menu and the home button
     * show on it.
     */
    fun setupToolbar(toolbar: Toolbar?) = setSupportActionBar(toolbar)
}
