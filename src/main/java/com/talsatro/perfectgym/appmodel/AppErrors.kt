package com.talsatro.perfectgym.appmodel

import app.mapping.ErrorMessageData
import app.mapping.ErrorMessageMapper
import app.model.requests.Failure

/** A failure as the notice the app shows: empty when the failure is not to be told to the user. */
fun toAppError(failure: Failure): ErrorMessageData = ErrorMessageMapper.KIND_0(failure)
