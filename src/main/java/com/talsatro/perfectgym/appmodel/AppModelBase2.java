/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.talsatro.perfectgym.appmodel;

public abstract class AppModelBase2 {
}
