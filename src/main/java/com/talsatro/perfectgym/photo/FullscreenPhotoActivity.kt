/*
 * Hosts a full-screen photo view drawn edge to edge. onCreate builds the view, enables
 * edge-to-edge drawing, adds the view to the container and binds it to the shared fullscreen-photo
 * presenter through ScreenBinder.
 */
package com.talsatro.perfectgym.photo

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.screen.ScreenBinder
import app.support.ActivityUtils
import photo.FullscreenPhotoView

class FullscreenPhotoActivity : EdgeToEdgeActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = FullscreenPhotoView(this)
        ActivityUtils.enableEdgeToEdge(this)
        addToContainer(view)
        ScreenBinder.bind(this, AppProviders.fullscreenPhoto.presenter.value as EventHub, view)
    }
}
