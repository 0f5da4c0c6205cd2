/*
 * Runs one of several small tasks as a Runnable, with kind picking the branch and target cast to
 * whatever that branch needs. Several branches take pending state under a lock: they read and
 * clear a mark or slot while synchronized, so that the value is handed on only once. Others adjust
 * views or sheet state after layout, such as showing a read-more link, scrolling a club list to
 * the selected club, settling a side sheet or syncing a dropdown's end icon with its popup.
 */
package app.dispatch3

import android.view.View
import android.widget.TextView
import androidx.room.v_2
import binding.ClubAboutBinding
import com.talsatro.perfectgym.clubs.map.ClubPickerView
import com.talsatro.perfectgym.data.MapClubItem
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import common.Tuple
import concurrent.ResultCompleter
import dropdown.ClearTextIconDelegate
import dropdown.DropdownIconDelegate
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import refs.RefHolder
import sheet.SettlingTracker
import state.Controller
import tasks.CompleterHolder
import util.Box
import util.ThreadChecks
import work.Refresher
import work.RequestQueue

class ViewTaskRunner(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            // Tuple slots: the first is the key, the second is the store and the seventh is the
            // marked reference. The value is taken and its mark cleared in one synchronized block,
            // then written outside the lock. A second run without a new mark writes nothing.
            0 -> {
                val holder = target as Tuple
                val reference = holder.seventh as AtomicMarkableReference<String?>
                var changed = true
                var content: String? = null
                synchronized(reference) {
                    if (reference.isMarked) {
                        content = reference.reference
                        // Clear the mark so the value is written only once.
                        reference.set(content, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    (holder.second as MetadataStore).writeString(holder.first as String?, content)
                }
            }

            1 -> {
                val keysMap = target as v_2
                (keysMap.Z as AtomicReference<Any?>).set(null)
                var snapshot: Map<*, *>? = null
                // The keys are copied into an unmodifiable map while both locks are held, so the
                // write below works on a fixed copy. Clearing the mark keeps the same state from
                // being written again.
                synchronized(keysMap) {
                    val markedKeys = keysMap.Y as AtomicMarkableReference<KeyMap?>
                    if (markedKeys.isMarked) {
                        val keys = markedKeys.reference as KeyMap
                        synchronized(keys) {
                            snapshot = Collections.unmodifiableMap(HashMap(keys.entries))
                        }
                        val current = keysMap.Y as AtomicMarkableReference<KeyMap?>
                        current.set(current.reference, false)
                    }
                }
                if (snapshot != null) {
                    // The write runs outside the locks, using the key and store from the a0 tuple
                    // and passing X along.
                    val holder = keysMap.a0 as Tuple
                    (holder.second as MetadataStore).writeMap(holder.first as String?, snapshot, keysMap.X)
                }
            }

            2 -> {
                // posted is reset first so the tracker can be posted again. While the drag helper
                // keeps settling, settling continues toward the target state. Otherwise, when h is
                // 2, x is called with the target state.
                val sheetTask = target as SettlingTracker
                sheetTask.posted = false
                val sideSheetBehavior = sheetTask.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetTask.settleTo(sheetTask.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(sheetTask.targetState)
                }
            }

            3 -> {
                // The completer is set with null and then dropped, so a later run finds it null
                // and does nothing.
                val holder = target as CompleterHolder
                val completer = holder.completer as ResultCompleter?
                if (completer != null) {
                    completer.set(null)
                    holder.completer = null
                }
            }

            4 -> {
                val aboutBinding = target as ClubAboutBinding
                val readMoreView: View = aboutBinding.readMoreView as TextView
                val bodyTextView = aboutBinding.bodyTextView as TextView

                // Example: 5 lines with maxLines 3 show the link, while 3 lines with maxLines 3
                // hide it.
                readMoreView.visibility =
                    if (bodyTextView.lineCount <= bodyTextView.maxLines) View.GONE else View.VISIBLE
            }

            5 -> {
                val queue = target as RequestQueue
                // Under the lock, the scheduled slot is cleared and any pending request is taken
                // and submitted once, so pending is null afterwards.
                synchronized(queue.lock) {
                    queue.scheduled = null
                    val pending = queue.pending
                    if (pending != null) {
                        queue.pending = null
                        queue.submit(pending)
                    }
                }
            }

            6 -> {
                (target as Refresher).refresh()
            }

            7 -> {
                // A null controller does nothing. The main-thread assertion runs before flags are
                // touched, and pending is set only when the flags are neither completed nor
                // already pending.
                val controller = ((target as RefHolder).ref as Box).value as Controller?
                if (controller != null) {
                    val flags = controller.flags
                    ThreadChecks.assertMainThread()
                    if (!flags.completed && !flags.pending) {
                        flags.pending = true
                    }
                }
            }

            8 -> {
                val clubPickerView = target as ClubPickerView
                val clubList = clubPickerView.clubItems
                val clubListHolder = clubPickerView.clubListHolder

                // This is the index of the club whose id equals the selected id, or null when none
                // does, in which case nothing scrolls.
                val selectedPosition = clubList.indexOfFirst { (it as MapClubItem).id == clubPickerView.selectedClubId }
                    .takeIf { it > -1 }

                // Lists of up to 16 items jump straight to the position, while longer lists scroll
                // there smoothly.
                if (clubList.size <= 16) {
                    selectedPosition?.let { clubListHolder.recyclerView.scrollToPosition(it) }
                } else {
                    selectedPosition?.let { clubListHolder.recyclerView.smoothScrollToPosition(it) }
                }
            }

            9 -> {
                (target as ClearTextIconDelegate).animateIcon(true)
            }

            10 -> {
                val dropdownDelegate = target as DropdownIconDelegate
                // The popup state drives both the end icon's checked state and popupDirty, so the
                // two match after this branch.
                val isPopupShowing = dropdownDelegate.autoCompleteTextView.isPopupShowing
                dropdownDelegate.setEndIconChecked(isPopupShowing)
                dropdownDelegate.popupDirty = isPopupShowing
            }

            else -> {
                (target as TextInputLayout).d0.requestLayout()
            }
        }
    }
}
