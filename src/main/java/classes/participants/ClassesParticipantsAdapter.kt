/*
 * Shows a class's participants as a list: one row per named participant, plus a trailing row for
 * anonymous participants when there are any. The owner sets state and then notifies the adapter.
 * Binding reads state at that moment and draws nothing while state is null. Each bound row's
 * Instagram button sends InstagramLinkClicked into clicks, and the owning screen subscribes to
 * that stream.
 */
package classes.participants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import events.EventSubject
import app.support.appQuantityString
import app.support.materializeOnSignal as filterSome
import app.support.isValidUrl
import app.support.subscribeWith
import app.support.toOptional
import app.trainer3.clearGlide
import app.trainer3.dpToPx
import app.trainer3.loadDrawable
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClassesParticipantsItemBinding

class ClassesParticipantsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While null, the list has zero rows.
     */
    var state: ClassParticipants? = null
    val clicks = EventSubject<InstagramLinkClicked>()

    // One extra row summarizes the anonymous participants
    override fun getItemCount() = state?.run {
        participants.size + if (anonymousCount > 0) 1 else 0
    } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantHolder = holder as ParticipantViewHolder
        val placeholder = R.drawable.ic_classes_participant_placeholder
        val binding = participantHolder.binding
        val current = state ?: return
        val anonymousCount = current.anonymousCount
        // Positions past the participants list are the summary row. For example, 3 participants
        // and 2 anonymous give 4 rows, and position 3 shows the placeholder with the plural
        // anonymous text.
        if (anonymousCount >= 0 && position >= current.participants.size) {
            binding.classesParticipantPhoto.loadDrawable(placeholder)
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            binding.classesParticipantName.text = appQuantityString(
                    R.plurals.android_classes_participants_anonymous,
                    anonymousCount,
                    anonymousCount
            )
            // Hidden explicitly because a reused holder may still show the button from a
            // participant row.
            binding.instagramButton.visibility = View.GONE
            return
        }
        val participant = current.participants[position]
        binding.classesParticipantPhoto.loadImage(
                participant.photoUrl,
                placeholder,
                imageSize = binding.root.context.dpToPx(40)
        )
        binding.classesParticipantName.text = participant.firstName
        val instagramButton = binding.instagramButton
        val instagramUrl = participant.instagramUrl
        // The button is visible only for a non-null URL that passes isValidUrl.
        instagramButton.visibility =
                if (instagramUrl != null && instagramUrl.isValidUrl()) View.VISIBLE else View.GONE
        // Each click re-reads instagramUrl, wraps it with toOptional and passes it through
        // filterSome before it is sent to the parent adapter's clicks.
        instagramButton.throttledClicks()
                .map { participant.instagramUrl.toOptional() }
                .filterSome()
                .map { InstagramLinkClicked(it) }
                .subscribeWith(participantHolder.parentAdapter.clicks)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ClassesParticipantsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps this adapter so that binds can route clicks to it.
        return ParticipantViewHolder(this, binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ParticipantViewHolder).binding.classesParticipantPhoto.clearGlide()
    }
}
