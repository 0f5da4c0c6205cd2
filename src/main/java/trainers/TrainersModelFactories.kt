/*
 * Each interface marks one kind of trainers-list event, and its companion function maps an event
 * of that kind to the app event sent for it; only the info event carries data, the trainer id.
 */
package trainers

import app.functions2.TrainingsRefreshTarget
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen

/** A trainer of the personal-training trainers list was tapped: the app opens that trainer with its availability. */
interface TrainersInfoModelFactory {
    val trainerId: Long

    companion object {
        fun infoModel(event: TrainersInfoModelFactory): Any = AppEvent.User.Trainers.PtChooseTrainerDetails(event.trainerId)
    }
}

/** The trainers list was pulled to refresh: the trainers are fetched again. */
interface TrainersListModelFactory {
    companion object {
        /**
         * listModel and filterModel never read their argument, so each call builds its app event
         * from constants alone.
         */
        fun listModel(event: TrainersListModelFactory): Any = AppEvent.User.Refresh(TrainingsRefreshTarget)
    }
}

/** The trainers list's club was tapped: the club filter opens. */
interface TrainersFilterModelFactory {
    companion object {
        fun filterModel(event: TrainersFilterModelFactory): Any = AppEvent.User.ChooseScreen(Screen.PT_TRAINERS_FILTER)
    }
}
