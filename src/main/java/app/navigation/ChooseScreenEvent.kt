/*
 * Navigation event holding the target Screen, printed as ChooseScreen(screen=...).
 */
package app.navigation

import com.talsatro.perfectgym.appmodel.navigation.Screen

data class ChooseScreenEvent(val screen: Screen) : NavigationBase() {
    override fun toString(): String = "ChooseScreen(screen=$screen)"
}
