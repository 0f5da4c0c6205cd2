/*
 * Abstract base type with no members; subclasses inherit only Object behavior.
 */
package app.base;

public abstract class Marker {

}
