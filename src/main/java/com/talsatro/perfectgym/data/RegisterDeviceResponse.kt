/*
 * Carries the registration identifier returned after registering a device.
 */
package com.talsatro.perfectgym.data

data class RegisterDeviceResponse(val registrationId: String)
