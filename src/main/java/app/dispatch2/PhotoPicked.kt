/*
 * Profile event with a picked photo; PhotoResultCallback sends Photo(null) when no Uri returns.
 */
package app.dispatch2

import app.support.Photo

data class PhotoPicked(val photo: Photo) : ProfileEvent()
