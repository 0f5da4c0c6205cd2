/*
 * An abstract base with one singleton subtype, LoadDataAction, which carries no data.
 */
package app.integrations

/**
 * What the integrations screen sends besides opening a service: a refresh, or the OAuth result a
 * redirect back into the app carried.
 */
abstract class ListItem

object LoadDataAction : ListItem()
