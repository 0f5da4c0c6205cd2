/*
 * Single-method callback that receives one untyped message object.
 */
package app.model;

public interface Callback {
    void accept(Object message);
}
