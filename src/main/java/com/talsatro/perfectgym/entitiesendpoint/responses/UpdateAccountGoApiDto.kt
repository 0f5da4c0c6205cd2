package com.talsatro.perfectgym.entitiesendpoint.responses

/**
 * Answer to a profile or photo update: the id of the updated account.
 */
class UpdateAccountGoApiDto(val accountId: Long)
