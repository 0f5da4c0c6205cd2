package app

import com.google.android.play.core.appupdate.AppUpdateManager
import support.ProviderFactory

/** The home screen's hub (the Application makes it from app.model.HomeModelFunction). */
lateinit var homeDependencies: ProviderFactory

/** Play's in-app update service (the Application sets it; HomeActivity fails without it). */
lateinit var provideAppUpdateProvider: AppUpdateManager
