/*
 * Holds one eagerly created shared instance of an otherwise empty class in instance.
 */
package app.support;

public final class SharedInstanceHolder {
  public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
