/*
 * Empty abstract base class for the payment package, declaring no members.
 */
package app.payment;

public abstract class PaymentBase {
}
