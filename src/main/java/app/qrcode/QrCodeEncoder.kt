/*
 * Lets app code use the qrcode library's encoder from the app.qrcode package.
 */
package app.qrcode

typealias QrCodeEncoder = qrcode.QrCodeEncoder
