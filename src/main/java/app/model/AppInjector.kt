package app.model

/** The provider registry, under the name that views and models import. */
typealias AppInjector = AppProviders
