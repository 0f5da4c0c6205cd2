package com.talsatro.perfectgym.widget

/** What a fullscreen dialog reports on its event stream. */
sealed class FullscreenDialogViewEvent {
    /** The dialog was closed, by its close icon or one of its buttons. */
    object OnClose : FullscreenDialogViewEvent()
}
