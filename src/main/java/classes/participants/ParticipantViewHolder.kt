package classes.participants

import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClassesParticipantsItemBinding

/**
 * One row of the participants list; its Instagram clicks go to the adapter's clicks.
 */
class ParticipantViewHolder(val parentAdapter: ClassesParticipantsAdapter, val binding: ClassesParticipantsItemBinding) :
    RecyclerView.ViewHolder(binding.root)
