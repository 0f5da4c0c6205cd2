/*
 * Static entry points to newer Android APIs on Context, Icon, AccessibilityNodeInfo, EditorInfo
 * and Window. Most methods pass their arguments straight to one platform call, and none checks the
 * OS version itself. mimeType instead maps a visual media type to a MIME filter.
 * isPhotoPickerAvailable checks the OS level to tell whether the system photo picker can be used.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import contract.ImageOnly;
import contract.VideoOnly;
import contract.VisualMediaType;

public abstract class ApiCompat {
    public static Context attributionContext(Context context, String str) {
        return context.createAttributionContext(str);
    }

    public static Icon adaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static String attributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static CharSequence stateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static String mimeType(VisualMediaType visualMediaType) {
        if (visualMediaType instanceof ImageOnly) {
            return "image/*";
        }
        if (visualMediaType instanceof VideoOnly) {
            return "video/*";
        }
        // Any other media type, such as images and video together, maps to null so all media show.
        return null;
    }

    public static boolean isPhotoPickerAvailable() {
        // True from API 33 on. On API 30 to 32 it is true only when the API 30 SDK extension is at
        // version 2 or more, and SdkExtensions is queried only once SDK_INT is at least 30.
        return Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 2);
    }

    public static void setDecorFitsWithBars(Window window, boolean z) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // With z true, bit 256 of the decor view's system UI flags is cleared; with z false it is
        // set.
        decorView.setSystemUiVisibility(z ? systemUiVisibility & ~256 : systemUiVisibility | 256);
        window.setDecorFitsSystemWindows(z);
    }

    public static void setDecorFits(Window window, boolean z) {
        window.setDecorFitsSystemWindows(z);
    }

    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }
}
