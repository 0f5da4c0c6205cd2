/*
 * Action carrying a new query string for the products screen.
 */
package app.products

data class ChangeQuery(val query: String) : ProductsAction()
