package common

import android.view.View

/** The perfect score tile's views that it fills (layout/home_perfect_score_tile.xml). */
class RetrofitImpl(
    val root: View,
    val motivationMessage: View,
    val levelTitle: View,
    val points: View,
    val progress: View,
    val description: View
)
