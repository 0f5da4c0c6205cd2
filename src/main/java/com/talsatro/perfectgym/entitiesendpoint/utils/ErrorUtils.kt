/*
 * Gives one way to read an error code from either of two API exception types, and maps API error
 * code strings to string resource ids for user-facing messages. Callers would take a throwable's
 * code and look it up in API_ERRORS. A null code or a code with no entry yields no resource id.
 * The map starts from a fixed table and is then extended with entries from extraApiErrors.
 */
package com.talsatro.perfectgym.entitiesendpoint.utils

import app.extraApiErrors
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import com.perfectgym.perfectgymgo2.oktopus.R
import errors.ApiErrorException

/**
 * Any throwable that is neither exception type yields null, so a lookup with it finds no message.
 */
val Throwable.code: String?
    get() = when (this) {
        is RetrofitPerfectGymApi.PGApiException -> code
        is ApiErrorException -> errorCode()
        else -> null
    }

/**
 * These constants reuse code strings; ACCOUNT_NOT_FOUND matches a key in API_ERRORS, while the
 * other three do not appear in the table below.
 */
const val ACCOUNT_NOT_FOUND = "AccountNotFound"
const val PRODUCT_VALIDATION_ERROR = "UserDoesntHaveProductToBookTraining"
const val INVALID_AUTHORIZATION_TOKEN = "InvalidAuthorizationToken"
const val INVALID_TWO_FACTOR_CODE = "InvalidCode"

/**
 * The map is built mutable but exposed as Map, so callers cannot add entries through this
 * property. "RemoteAccountAlreadyExists" and "AccountAlreadyExists" share one message. Besides
 * named codes, the strings "429" and "403" are keys too.
 */
val API_ERRORS: Map<String, Int> = mutableMapOf(
    "AccountAlreadyExists" to R.string.api_error_account_already_exists,
    "AccountNotFound" to R.string.api_error_account_not_found,
    "ActiveGoalExists" to R.string.api_error_active_goal_exists,
    "AuthMethodNotSupported" to R.string.api_error_auth_method_not_supported,
    "ClassNotFound" to R.string.api_error_class_not_found,
    "ClubGameJoinClosed" to R.string.api_error_club_game_join_closed,
    "EmailAlreadyConfirmed" to R.string.api_error_email_already_confirmed,
    "EmailAlreadyExists" to R.string.api_error_email_already_exists,
    "EmailValidationFailed" to R.string.api_error_email_validation_failed,
    "EventCanNotBeJoined" to R.string.api_error_event_can_not_be_joined,
    "FacebookAccountWithNoPassword" to R.string.api_error_facebook_account_with_no_password,
    "FirstNameValidationFailed" to R.string.api_error_first_name_validation_failed,
    "InternalTrackingService" to R.string.api_error_internal_tracking_service,
    "InvalidActivityTypeAndGoalMapping" to R.string.api_error_invalid_activity_type_and_goal_mapping,
    "InvalidCompany" to R.string.api_error_invalid_company,
    "InvalidImageFormat" to R.string.api_error_invalid_image_format,
    "InvalidLoginOrPassword" to R.string.api_error_invalid_login_or_password,
    "InvalidOAuth1Parameters" to R.string.api_error_invalid_oauth1_parameters,
    "InvalidOAuth2Parameters" to R.string.api_error_invalid_oauth2_parameters,
    "InvalidRegistrationId" to R.string.api_error_invalid_registration_id,
    "InvalidToken" to R.string.api_error_invalid_token,
    "LastNameValidationFailed" to R.string.api_error_last_name_validation_failed,
    "MultipleRemoteAccounts" to R.string.api_error_multiple_remote_accounts,
    "NoAccount" to R.string.api_error_no_account,
    "NoOrganizersEmail" to R.string.api_error_no_organizers_email,
    "PasswordValidationFailed" to R.string.api_error_password_validation_failed,
    "PointsNotInCorrectRange" to R.string.api_error_points_not_in_correct_range,
    "RemoteAccountAlreadyExists" to R.string.api_error_account_already_exists,
    "RemoteAccountNotFound" to R.string.api_error_remote_account_not_found,
    "TokenAlreadyUsed" to R.string.api_error_token_already_used,
    "TokenExpired" to R.string.api_error_token_expired,
    "TokenNotFound" to R.string.api_error_token_not_found,
    "WorkflowError" to R.string.api_error_workflow_error,
    "429" to R.string.api_error_429,
    "403" to R.string.api_error_403
).apply {
    // putAll runs once, when this top-level property is initialized; any key from extraApiErrors
    // that is already in the table replaces the table's resource id.
    putAll(extraApiErrors())
}
