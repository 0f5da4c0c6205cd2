/*
 * Turns the app model's account streams and the screen's events into a state stream and an
 * outgoing app-event stream. Account, photo, busy flag and chooser flag are combined into State,
 * and a save pairs the form with the latest photo. Every input except the account starts with a
 * default, so a state appears as soon as the account emits.
 */
package app.dispatch2

import app.mapping.AppModelOutput
import app.support.Photo
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.toAccount
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * The edit-profile screen: the member's account, the photo picked for it, busy while the account
 * is saved, and the photo sources while they are open. Saving sends the form's values with the
 * picked photo.
 */
fun editProfileScreenModel(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // The app model holds the stored account (DbAccount); the screen shows it as an Account.
    val accountS = appModel.account.userAccountS.map { ValueHolder((it as ValueHolder<*>).value.let { stored -> if (stored is DbAccount) stored.toAccount() else stored as Account? }) }
    // A picked photo may arrive wrapped in a ValueHolder or bare; anything else counts as no
    // photo.
    val photoS = appModel.account.pickedPhotoS.map { picked ->
        ValueHolder(when (picked) {
            is ValueHolder<*> -> picked.value as Photo?
            is Photo -> picked
            else -> null
        })
    }.startWith(ValueHolder<Photo?>(null))
    // A null or any non-true progress value counts as not busy.
    val busyS = appModel.account.updateAccountInProgressS.map { it == true }.startWith(false)
    val chooserS = Observable.merge(
        events.ofType(EditProfileEvent.OnPhotoButtonClickEvent::class.java).map { true },
        events.ofType(EditProfileEvent.OnPhotoDialogCancelClickedEvent::class.java).map { false },
        events.ofType(PhotoPicked::class.java).map { false },
        events.ofType(BookingRequest::class.java).map { false }
    ).startWith(false)
    val stateS = Observable.combineLatest(accountS, photoS, busyS, chooserS,
        Function4 { account: ValueHolder<Account?>, photo: ValueHolder<Photo?>, busy: Boolean, chooser: Boolean ->
            State(account.value, photo.value, busy, chooser)
        })
    // photoS starts with an empty holder, so a save always finds a photo value. Missing names and
    // phone become empty strings, and the photo's file is null when none was picked.
    val saveS = events.ofType(EditProfileEvent.OnSaveButtonEvent::class.java)
        .withLatestFrom(photoS, BiFunction { save: EditProfileEvent.OnSaveButtonEvent, photo: ValueHolder<Photo?> ->
            val data = save.userAccountData
            AppEvent.User.Account.UpdateAccount(
                UpdateAccountParams(data.firstName.orEmpty(), data.lastName.orEmpty(), data.phoneNumber.orEmpty(),
                    data.birthdate, data.gender, data.nickName, data.instagramUrl),
                photo.value?.file
            )
        })
    // A picked photo goes out as a system event while also closing the chooser above.
    val pickedS = events.ofType(PhotoPicked::class.java).map { AppEvent.System.PhotoPicked(it.photo) }
    return Pair(stateS, Observable.merge(saveS, pickedS))
}
