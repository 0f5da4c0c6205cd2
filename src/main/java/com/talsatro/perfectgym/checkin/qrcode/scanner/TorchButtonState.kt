/*
 * Three display states for the scanner's torch button: on, off or hidden.
 */
package com.talsatro.perfectgym.checkin.qrcode.scanner

enum class TorchButtonState { ON, OFF, INVISIBLE }
