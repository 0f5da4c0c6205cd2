package app.login

/** The e-mail screen's "continue" with the typed address: the same event as app.base's. */
typealias EmailProvided = app.base.EmailProvided
