/*
 * Declares one method that turns a ValueConverter into a label string.
 */
package app.support;

public interface LabelResolver {
    String resolveLabel(ValueConverter resolver);
}
