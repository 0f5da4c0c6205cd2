/*
 * Empty marker interface: types implement it without gaining any method.
 */
package app.support;

public interface NavigationMarker {}
