/*
 * Empty abstract base type for UI events, declaring no members.
 */
package app.classes3;

public abstract class UiEvent {
}
