/*
 * Adds an abstract integer code to the LabelResolver contract.
 */
package app.support;

/**
 * Base of the class tags: a label resolved through a converter, and a code (the tag's drawable).
 */
public abstract class EventRegistry implements LabelResolver {
    public abstract int getCode();
}
