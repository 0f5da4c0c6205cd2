/*
 * Empty abstract base type with no members, state or behaviour of its own.
 */
package com.talsatro.perfectgym.appmodel;

public abstract class AppModelBase {
}
