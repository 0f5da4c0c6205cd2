package injection

/** The provider registry of app.model, under the package that these files import. */
typealias AppInjector = app.model.AppProviders
