/*
 * Handlers that take an address or number and open the mail composer or phone dialer from the
 * activity held by ActivityHolder; when no activity is held they do nothing, and a failed launch
 * shows the given error text.
 */
package app.support

import android.content.Intent
import android.net.Uri
import disposables.DisposableBag as SimpleAction

object ContactActionHandler {

    val emailAction: (String) -> Unit = { email ->
        ActivityHolder.currentActivity?.let { activity ->

            Intent(Intent.ACTION_SENDTO).run {
                // ACTION_SENDTO with a bare mailto: URI targets email apps, and the recipient goes
                // in EXTRA_EMAIL.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                // Opens in a new task that is cleared first and kept out of recents and history.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                activity.startActivityOrShowError(this, "Can not send $email")
            }
        }
    }

    val phoneAction: (String) -> Unit = { phone ->
        ActivityHolder.currentActivity?.let { activity ->
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).run {
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                activity.startActivityOrShowError(this, "Can not dial $phone")
            }

        }
    }

    val noOp = SimpleAction(0)
}
