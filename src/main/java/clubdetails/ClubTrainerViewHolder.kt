/*
 * Binds one trainer row in the club's trainers list: avatar, name, an optional position and a
 * favourite marker. Each throttled tap on the row layout sends the result of TrainerActionMapper
 * kind 1 for this trainer to the trainers view's event stream.
 */
package clubdetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.clubs.details.tab.ClubTrainersView
import com.talsatro.perfectgym.data.TrainerItem
import com.perfectgym.perfectgymgo2.oktopus.R
import shared.RetrofitImpl
import app.support.BindableViewHolder
import app.support.RxExtensions
import trainers.TrainerActionMapper
import app.trainer3.ViewExtensions

class ClubTrainerViewHolder(val trainersView: ClubTrainersView, view: View) : BindableViewHolder(view) {

    /**
     * The binding's views are untyped, so each one is cast at the point of use below.
     */
    val binding = RetrofitImpl.bind(view)

    override fun bind(item: Any) {
        val trainer = item as TrainerItem
        binding.apply {
            ViewExtensions.loadImage(avatarImage as ImageView, trainer.photoUrl, R.drawable.ic_photo_placeholder, true, false, false, ViewExtensions.dpToPx(trainersView.context, 40), 24)
            (nameText as TextView).text = trainer.displayName
            ViewExtensions.setTextOrHide(positionText as TextView, trainer.position)
            (favouriteImage as ImageView).visibility = if (trainer.isFavourite) 0 else 8
            val clicks = ViewExtensions.throttledClicks(trapezeLayout as ConstraintLayout)
            RxExtensions.subscribeWith(clicks.map { TrainerActionMapper(trainer, 1).invoke(it) }, trainersView.eventS)
        }
    }
}
