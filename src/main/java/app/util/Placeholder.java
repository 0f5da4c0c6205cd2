/*
 * Exposes one shared instance through INSTANCE and declares no state or behaviour.
 */
package app.util;

public final class Placeholder {
   public static final Placeholder INSTANCE = new Placeholder();
}
