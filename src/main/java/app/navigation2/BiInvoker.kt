package app.navigation2

import com.talsatro.perfectgym.appmodel.navigation.Screen
import io.reactivex.Observable

/** What buildScreenStreams gives the app model: each screen to open (with the event that asks for it), and whether anything is loading. */
class BiInvoker(val navigationS: Observable<out Pair<Screen, Any?>>, val anyInProgressS: Observable<Boolean>)
