/*
 * An empty abstract class: it declares no members and cannot be instantiated.
 */
package app.navigation;

public abstract class NavigationBase {
}
