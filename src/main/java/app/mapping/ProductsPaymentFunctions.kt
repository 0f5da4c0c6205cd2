/*
 * Gathers the product-payment conversions behind one Mapper, with kind choosing the branch that
 * invoke runs on its untyped input. Branches unwrap contract entries into payment links or
 * statuses and build payment-link request parameters from a product event and a club. Others
 * create or update pending-order records, or turn throwables and a missing login into failure
 * values. A pending order is built from a payment link plus a time and a number, and its status is
 * later replaced from a status entry. Inputs of the wrong type make the cast throw.
 */
package app.mapping

import android.content.ContextWrapper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.ProductPaymentLink
import com.talsatro.perfectgym.data.ProductPaymentStatus
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ErrorChecks
import app.model.requests.ListHolder
import app.model.requests.RefreshResult
import app.model.requests.ThrowableFailure
import app.support.ActivityHolder
import app.support.ValueHolder
import app.text.StringResources
import fi.Mapper
import java.time.Instant

@Suppress("UNCHECKED_CAST")
class ProductsPaymentFunctions(val kind: Int):Mapper {

    /**
     * Kinds outside 0 to 28 fall to the last branch, which takes a check-in QR code event and
     * returns its club id.
     */
    override operator fun invoke(input: Any?): Any? =
        when(kind) {
            0 -> (input as AppEvent.User.Products.BuyProduct).let { true }
            1 -> (input as (PaymentLinkResult)).let { false }
            // The entry's value must be a ProductPaymentLink, and only its link is kept in the
            // result.
            2 -> (input as ContractEntry).value.let { it as ProductPaymentLink }.let { PaymentLinkResult(it.paymentLink) }
            3 -> (input as RemoteAccountDetails).let { Unit }
            4 -> (input as AppEvent.User.Products.DismissPayment).paymentId
            5 -> (input as RemoteAccountDetails).companyId
            6 -> (input as Pair<*, *>).let { it.first to (
 it.second as Pair<*, *>)}.let {
                val refreshRegularOrders = it.first as ContractEntry
                val pair = it.second as Pair<*, *>
                // Builds a new pending order from the link's payment and product ids, marked
                // InProgress, with the pair's Instant and its Number narrowed to Long; 42 stays 42
                // and 3.9 becomes 3, and the last field starts as null.
                DbPendingOrder(
                    (refreshRegularOrders.value as ProductPaymentLink).paymentId,
                    (refreshRegularOrders.value as ProductPaymentLink).productId,
                    PaymentStatus.InProgress,
                    pair.first as Instant,
                    (pair.second as Number).toLong(),
                    null
                )
            }

            // Kinds 7 and 11 both expose the ListHolder's items as a list.
            7 -> (input as (ListHolder)).let { it.items as List<*> }

            // True when the pair's second element is a ValueHolder with a present value, and the
            // first element is ignored.
            8 -> (input as Pair<*, *>).let { it.second }.let { it as ValueHolder<*> }.isPresent()

            // Replaces only the status of the held pending order with the one from the status
            // entry; an empty holder makes the !! throw, which kind 8 can test for beforehand.
            9 -> (input as Pair<*, *>).let { it.first to (
 it.second as (ValueHolder<*>)).value}.let {
                val refreshRegularOrders = it.first as ContractEntry
                (it.second!! as DbPendingOrder).copy(paymentStatus = (refreshRegularOrders.value as ProductPaymentStatus).paymentStatus)
            }

            10 -> (input as Pair<*, *>).let { it.first to (
 it.second as DbClub)}.let {
                val refreshRegularOrders = it.first as AppEvent.User.Products.BuyProduct
                val pair =  it.second as DbClub
                // Uses the club's id, a fixed return URL and a one-entry map from the product id
                // as text to the quantity, so product 7 bought twice gives {"7": 2}.
                GenerateProductsPaymentLinkParams(
                    pair.id,
                    "https://payments.fitness.example/product/payment/PAYMENT_RETURN_ID",
                    mapOf(refreshRegularOrders.productId.toString() to refreshRegularOrders.quantity)
                )
            }

            11 -> (input as (ListHolder)).let { it.items as List<*> }
            // False only for an empty products map.
            12 -> (input as GenerateProductsPaymentLinkParams).let { it.products.isNotEmpty() }
            13 -> (input as (List<*>)).let { it }
            14 -> (input as Pair<*, *>).let { it.first to (
 it.second as DbClub)}.let {
                val refreshRegularOrders = it.first as AppEvent.User.Products.RetryPayment
                val pair =  it.second as DbClub
                // A retry always requests quantity 1 of the product and returns the params paired
                // with the payment id being retried.
                GeneratePaymentLinkParams(
                    pair.id,
                    "https://payments.fitness.example/product/payment/PAYMENT_RETURN_ID",
                    productsQuantities = mapOf(refreshRegularOrders.productId.toString() to 1)
                ) to refreshRegularOrders.paymentId
            }

            15 -> (input as (Throwable)).let { it.let { ThrowableFailure(it) } }
            // True only for Succeed, and every other status gives false.
            16 -> (input as ContractEntry).value.let { it as ProductPaymentStatus }.paymentStatus
                .let { it == PaymentStatus.Succeed }

            17 -> (input as AppEvent.User.Refresh).let { Unit }
            18 -> (input as (Throwable)).let { it.let { ThrowableFailure(it) } }
            // Resolves the message with the current context, falling back to the application.
            19 -> (input as (Long)).let {
                // The fallback reads the application from AppProviders, so initialisation is
                // ensured first.
                AppProviders.ensureInitialized()
                // The message takes no format arguments, so an empty array and a count of zero are
                // passed.
                val formatArgs = arrayOf<Any>()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                CodedFailure(StringResources.getString(formatArgs, formatArgs.size, context, R.string.android_error_not_logged))
            }

            // Kinds 20 and 21 build the same not-logged-in failure as kind 19 and likewise ignore
            // the Long input.
            20 -> (input as (Long)).let {
                AppProviders.ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                CodedFailure(StringResources.getString(formatArgs, formatArgs.size, context, R.string.android_error_not_logged))
            }

            21 -> (input as (Long)).let {
                AppProviders.ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                CodedFailure(StringResources.getString(formatArgs, formatArgs.size, context, R.string.android_error_not_logged))
            }

            22 -> (input as ContractEntry).value.let { it as ProductPaymentLink }.previousPaymentId
               .let { ValueHolder(it) }

            // True for Failed or InProgress, so Succeed and any other status give false.
            23 -> (input as ContractEntry).value.let { it as ProductPaymentStatus }.paymentStatus
                    .let { it == PaymentStatus.Failed || it == PaymentStatus.InProgress }
            24 -> (input as AppEvent.User.Auth.ChangePassword).email
            25 -> (input as (EmptyResponse)).let { ErrorChecks.EMPTY }
            26 -> (input as (String)).let { true }
            27 -> (input as (ClassResponse)).let { false }
            28 -> (input as (RefreshResult)).let { Unit }
            else -> (input as AppEvent.User.CheckInUserGenerateQrCode).clubId
        }
}
