package core

import app.model.AppProviders
import app.model.EventHub

/** The welcome screen's hub. */
fun provideEventHub(): EventHub = AppProviders.welcomeModel.model.value
