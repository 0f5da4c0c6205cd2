/*
 * Holds the checks for the login and registration forms and the filters that pick lifecycle events
 * out of the app event stream. Each check returns null when its input passes, or else a localized
 * message from the string resources. Every message is looked up in the same way: it prepares the
 * injector's resources, then reads the string from the held context or, when there is none, from
 * the application. Email is checked first in both forms, so an email message hides any password
 * message. The lifecycle filters narrow the events to lifecycle events and keep those with the
 * wanted callback type and, optionally, screen.
 */
package com.talsatro.perfectgym.appmodel

import com.jakewharton.rxrelay2.Relay
import io.reactivex.internal.operators.observable.ObservableFilter

import io.reactivex.Observable

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import com.perfectgym.perfectgymgo2.oktopus.R
import injection.AppInjector
import app.support.ContextHolder
import app.support.TextFormatter

/**
 * Returns the first failing rule's message: the empty-email message for an empty string, the
 * invalid-email message for a non-empty but malformed one, or null when the address passes both
 * checks.
 */
fun String.validateEmail(): String? {
    if (!TextFormatter.isNotEmpty(this)) {
        AppInjector.prepareResources()
        val args = arrayOf<Any>()
        // When ContextHolder holds no context, the application context is used instead.
        val context = ContextHolder.context ?: AppInjector.provideApplication.application
        return context.getString(R.string.android_registration_empty_email, *args)
    }
    if (!TextFormatter.isValidEmail(this)) {
        AppInjector.prepareResources()
        val args = arrayOf<Any>()
        val context = ContextHolder.context ?: AppInjector.provideApplication.application
        return context.getString(R.string.android_registration_invalid_email, *args)
    }
    return null
}

/**
 * Returns the email message if there is one; only when the email passes is the password checked
 * for emptiness, so a login with both fields empty reports the email message.
 */
fun AppEvent.User.Auth.Login.validateLogin(): String? =
    email.validateEmail()
        ?: if (!TextFormatter.isNotEmpty(password)) {
            AppInjector.prepareResources()
            val args = arrayOf<Any>()
            val context = ContextHolder.context ?: AppInjector.provideApplication.application
            context.getString(R.string.android_registration_empty_password, *args)
        } else null

/**
 * The returned message depends only on the email and password. When both fail, the email message
 * is returned and the password message is dropped.
 */
fun AppEvent.User.Auth.Register.validateRegister(): String? {
    if (!TextFormatter.isNotEmpty(firstName)) AppInjector.prepare()
    if (!TextFormatter.isNotEmpty(lastName)) AppInjector.prepare()
    val emailError = email.validateEmail()
    // The empty check comes before the length check, so an empty password gets the empty-password
    // message rather than the short-password one.
    val passwordError = when {
        !TextFormatter.isNotEmpty(password) -> {
            AppInjector.prepareResources()
            val args = arrayOf<Any>()
            val context = ContextHolder.context ?: AppInjector.provideApplication.application
            context.getString(R.string.android_registration_empty_password, *args)
        }
        !TextFormatter.isLongEnough(password) -> {
            AppInjector.prepareResources()
            val args = arrayOf<Any>()
            val context = ContextHolder.context ?: AppInjector.provideApplication.application
            context.getString(R.string.android_registration_short_password, *args)
        }
        else -> null
    }
    return emailError ?: passwordError
}

/**
 * Keeps the lifecycle events of the given callback type from any screen.
 */
fun Relay<AppEvent>.createLifecycleStream(type: LifecycleCallbackType) =
    ObservableFilter(
        F(AppEvent.System.Lifecycle::class.java),
        { lifecycle: AppEvent.System.Lifecycle -> lifecycle.type == type })

/**
 * Keeps a lifecycle event only when both its screen and its type equal the arguments; a null
 * argument matches only events whose own value is null.
 */
fun Observable<AppEvent>.createScreenLifecycleStream(
    screen: Screen?,
    lifecycleCallbackType: LifecycleCallbackType?
) =
    ObservableFilter(
        F(AppEvent.System.Lifecycle::class.java),
        { lifecycle: AppEvent.System.Lifecycle ->
            lifecycle.screen == screen && lifecycle.type == lifecycleCallbackType
        })

/** The events of the given type, as the lifecycle filters above take them. */
private fun <T> Observable<*>.F(type: Class<T>): Observable<T> = ofType(type)

/** [createScreenLifecycleStream] with the events as its first argument. */
@JvmName("screenLifecycleStream")
fun createScreenLifecycleStream(events: Observable<AppEvent>, screen: Screen?, lifecycleCallbackType: LifecycleCallbackType?) =
    events.createScreenLifecycleStream(screen, lifecycleCallbackType)

/** The checks above in the call form the mappers use. */
object AppValidation {
    // Each member passes its argument straight to the matching extension function above.
    fun validateEmail(email: String) = email.validateEmail()
    fun validateLogin(login: AppEvent.User.Auth.Login) = login.validateLogin()
    fun validateRegister(register: AppEvent.User.Auth.Register) = register.validateRegister()
    fun createScreenLifecycleStream(events: Observable<AppEvent>, screen: Screen?, type: LifecycleCallbackType?) =
        events.createScreenLifecycleStream(screen, type)
}
