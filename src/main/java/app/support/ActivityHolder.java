/*
 * Shares a single Activity through a static field that stays null until some code assigns it.
 */
package app.support;

import android.app.Activity;

public abstract class ActivityHolder {
    public static Activity currentActivity;
}
