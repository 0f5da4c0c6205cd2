/*
 * Wraps an argument, which must be a Boolean, in a new ItemModel.
 */
package app.mapping

import lambdas.Invokable

object BooleanConstructorFunction : Invokable {
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        return ItemModel(p1 as Boolean)
    }
}
