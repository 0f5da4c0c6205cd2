/*
 * Turns the selected club's products, their payment plans, the member's contracts and the club's
 * categories into a catalog tree. It returns that tree together with the fetched catalog, a
 * loading flag, the product the user asked to show and a stream of error commands.
 * createProductsState wires the input streams together, and buildCatalog rebuilds the whole tree
 * whenever the combined contract data or the category list changes. buildCatalog filters the
 * products by availability and attaches each to its category. addChildItems then nests the
 * categories by parent id, removeEmptyCategories prunes them and sortItemsRecursively orders each
 * level with itemOrder.
 */
package com.talsatro.perfectgym.appmodel

import app.quanovio.mapOptional
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import extensions.filterCategories
import app.support.materializeOnSignal as filterPresent
import app.support.replayLatest as replayLast
import app.support.publishLatest as shareEvents
import io.reactivex.Observable
import java.util.Locale
import app.mapping.FailureToErrorMapper
import app.refresh.ProductsRefreshTarget
import app.support.ValueHolder
import com.talsatro.perfectgym.data.AvailableProduct
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbProductCategory
import com.talsatro.perfectgym.data.ProductAvailability
import com.talsatro.perfectgym.data.ProductPaymentPlan
import com.talsatro.perfectgym.data.RemoteAccountDetails
import app.mapping.DbApiForwarder
import app.mapping.ProductsAppModelOutput
import app.mapping.ProductsAppOutput
import app.model.requests.Failure
import app.model.requests.BookingStatus
import app.model.requests.Success

object CatalogProductsFactory {
    /**
     * Sorts by product order first and by lower-cased name second. A category has no order, and
     * compareValuesBy puts null before any value, so categories come ahead of products and are
     * ordered by name alone. Locale.ENGLISH keeps the lower-casing independent of the device
     * language. Example: category "Yoga", product "Aqua" with order 1 and product "Box" with order
     * 0 sort as Yoga, Box, Aqua.
     */
    val itemOrder = Comparator<CatalogItem> { catalogItem1, catalogItem2 ->
        compareValuesBy(catalogItem1, catalogItem2,
            { (it as? CatalogItem.Product)?.order },
            { it.name.lowercase(Locale.ENGLISH) }
        )
    }

    /**
     * Builds the subtree under category depth first. It takes every entry of categories whose
     * parent is this category, sorts those entries, appends them to items and recurses into the
     * child categories. Taken entries are removed from the list, so each category is placed at
     * most once and the recursion stops when the list is empty. Entries whose parent is never
     * placed stay in the list and are left out of the tree.
     */
    fun addChildItems(category: CatalogItem.Category, categories: ArrayList<CatalogItem.Category>) {
        if (categories.isNotEmpty()) {
            // The root made by buildCatalog has id -1 and collects the categories that have no
            // parent. Example: A (id 1, no parent) and B (id 2, parent 1) end up as root, then A,
            // then B.
            val parentId = if (category.id == -1L) null else category.id
            val children = arrayListOf<CatalogItem.Category>()
            categories.forEach { item ->
                if (item.parentCategoryId == parentId) {
                    children.add(item)
                }
            }
            val sortedChildren = children.sortedWith(itemOrder)
            category.items.addAll(sortedChildren)
            categories.removeAll(sortedChildren)
            category.filterCategories().forEach { childCategory ->
                addChildItems(childCategory, categories)
            }
        }
    }

    fun createProductsState(
        dataRepo: DataRepo,
        userEvents: Observable<AppEvent>,
        tokenS: Observable<*>,
        catalogRequestS: Observable<*>,
        remoteAccountsS: Observable<*>,
        contractsRequestS: Observable<*>,
        selectedClubS: Observable<*>,
        devOperatorConnector: DbApiForwarder,
        devOperatorConnectorForCompaniesService: DbApiForwarder,
        devOperatorConnectorForEnvironmentService: DbApiForwarder,
        productPaymentPlansS: Observable<*>,
        remoteAccountContractsS: Observable<*>,
        paymentsForwarder: DbApiForwarder,
        refreshProductS: Observable<*>
    ): ProductsAppModelOutput {
        // The token, the selected account and the selected club come as holders, empty while
        // there is none.
        val tokenS = tokenS as Observable<ValueHolder<String?>>
        val contractsRequestS = contractsRequestS as Observable<ValueHolder<RemoteAccountDetails?>>
        val selectedClubS = selectedClubS as Observable<ValueHolder<DbClub?>>
        val reportedHolders = remoteAccountsS.mapOptional() as Observable<ValueHolder<RemoteAccountDetails?>>
        // Refresh signals for the products fetch are the user refreshes aimed at a
        // ProductsRefreshTarget plus every external product refresh. Both are reduced to Unit and
        // shared, so they reach the repository as one stream.
        val refreshS = Observable.merge(
            userEvents.ofType(AppEvent.User.Refresh::class.java)
                .filter { it.type is ProductsRefreshTarget }
                .cast(AppEvent.User.Refresh::class.java),
            refreshProductS.map { }
        ).map { }.shareEvents()
        val showProductS = userEvents.ofType(AppEvent.User.Products.ShowProduct::class.java)
            .map { it.productId }
            .replayLast()
        // distinctUntilChanged keeps a re-sent club from starting a new request. switchMap drops
        // the previous club's request once another club is selected.
        val selectedClubIdS = selectedClubS.filterPresent()
            .map { it.id }
            .distinctUntilChanged()
            .replayLast()
        val clubResponseS = selectedClubIdS
            .switchMap { clubId -> devOperatorConnectorForCompaniesService(clubId) as Observable<*> }
            .replayLast()
        val clubS = clubResponseS.map { it as List<AvailableProduct> }
            .replayLast()
        val paymentPlansS = productPaymentPlansS.map { it as List<ProductPaymentPlan> }
            .replayLast()
        // The company of each reported account is sent to paymentsForwarder. The resulting ids are
        // the member's payment plan ids, which buildCatalog checks WITH_PAYMENT_PLAN products
        // against.
        val accountContractsS = reportedHolders.filterPresent()
            .switchMap { account -> paymentsForwarder(account.companyId) as Observable<*> }
            .replayLast()
            .map { it as List<Long> }
            .replayLast()
        // combineLatest emits only once all four inputs have a value, and then on every change of
        // any of them. The pair nesting must match the casts at the start of buildCatalog.
        val contractsS = Observable.combineLatest(
            Observable.combineLatest(clubS, paymentPlansS) { club, paymentPlans -> club to paymentPlans },
            Observable.combineLatest(remoteAccountContractsS, accountContractsS) { remoteContracts, accountContracts ->
                remoteContracts to accountContracts
            }
        ) { clubAndPlans, contracts -> clubAndPlans to contracts }.replayLast()
        val environmentResponseS = contractsRequestS.filterPresent()
            .switchMap { request -> devOperatorConnectorForEnvironmentService(request.companyId) as Observable<*> }
            .replayLast()
        val contractsDataS = Observable.combineLatest(
            contractsS,
            environmentResponseS.map { it as List<DbProductCategory> }
                .replayLast()
        ) { contracts, environment -> buildCatalog(contracts, environment) }.replayLast()
        // catalogS starts with an empty list, so subscribers get a value before the first catalog
        // response.
        val catalogResponseS = catalogRequestS
            .switchMap { request -> devOperatorConnector(request) as Observable<*> }
            .replayLast()
        val catalogS = catalogResponseS.map { it as List<*> }
            .startWithArray(emptyList<Any>())
            .replayLast()
        val companyS = reportedHolders.filterPresent().map { it.companyId }.replayLast()
        // Products are fetched with the token, the reported account's company id, and the account
        // id in a holder that stays empty while no account is reported. The refresh signals are
        // passed in as well.
        val productsOutput: FetchOutputI<CompanyI, BookingStatus> = dataRepo.fetchProductsData(
            tokenS,
            companyS,
            reportedHolders.map { ValueHolder(it.value?.id) }.replayLast(),
            refreshS
        )
        // Failures of the products fetch and of the club, catalog and environment responses are
        // merged into one stream. Only those that FailureToErrorMapper.FIRST maps to a present
        // holder become commands.
        val errorS = Observable.mergeArray(
            productsOutput.streamS.replayLast().ofType(Failure::class.java),
            clubResponseS.ofType(Failure::class.java),
            catalogResponseS.ofType(Failure::class.java),
            environmentResponseS.ofType(Failure::class.java),
            paymentPlansS.ofType(Failure::class.java)
        )
        val mapS = errorS.map { failure -> FailureToErrorMapper.FIRST(failure) as ValueHolder<Any?> }
            .filterPresent()
            .shareEvents()
        return ProductsAppModelOutput(
            ProductsAppOutput(
                catalogS,
                productsOutput.isLoadingS,
                contractsDataS,
                showProductS
            ),
            mapS
        )
    }

    /**
     * The catalog of the selected club: its products that the member may buy, each in its category
     * ([contracts] is ((club products, products' payment plans), (active contracts, the member's
     * payment plan ids))), under a root category of id -1 that holds the top categories; empty
     * categories are left out and every level is sorted.
     */
    fun buildCatalog(contracts: Pair<*, *>, categories: List<DbProductCategory>): CatalogItem.Category {
        val (clubAndPlans, accountContracts) = contracts.first as Pair<*, *> to contracts.second as Pair<*, *>
        val products = clubAndPlans.first as List<AvailableProduct>
        val productPlans = clubAndPlans.second as List<ProductPaymentPlan>
        val activeContracts = accountContracts.first as List<*>
        val memberPlanIds = (accountContracts.second as List<Long>).toSet()
        val root = CatalogItem.Category(-1L, null, "", true)
        // Deleted categories are dropped before the id lookup is built. A product whose category
        // is deleted or unknown is therefore attached to the root.
        val categoryItems = categories.filter { !it.isDeleted }
            .map { CatalogItem.Category(it.id, it.parentCategoryId, it.name, it.isAvailable) }
        val categoriesById = categoryItems.associateBy { it.id }
        // Example: a member with one active contract sees EVERYONE and WITH_ACTIVE_CONTRACT
        // products but not WITHOUT_CONTRACT ones. A WITH_PAYMENT_PLAN product 7 is kept only if
        // some plan row links product 7 to one of the member's plan ids.
        products.filter { product ->
            when (product.availableFor) {
                ProductAvailability.EVERYONE -> true
                ProductAvailability.WITH_ACTIVE_CONTRACT -> activeContracts.isNotEmpty()
                ProductAvailability.WITHOUT_CONTRACT -> activeContracts.isEmpty()
                ProductAvailability.WITH_PAYMENT_PLAN ->
                    productPlans.any { it.productId == product.id && it.paymentPlanId in memberPlanIds }
                // Products sold only while registering, or of an unknown kind, are not offered.
                else -> false
            }
        }.forEach { product ->
            val item = CatalogItem.Product(product.id, product.id, product.categoryId, product.name, product.description,
                product.defaultPriceGross, null, product.validityInPeriodSeconds, product.validityTrigger, product.order)
            (categoriesById[product.categoryId] ?: root).items.add(item)
        }
        // A copy is passed because addChildItems removes the categories it places.
        addChildItems(root, ArrayList(categoryItems))
        // Pruning runs after nesting, so a category whose subcategories are all empty is removed
        // too. The root itself is never removed, so a club with nothing to offer yields a root
        // with no items.
        root.removeEmptyCategories()
        // This sort is needed even though addChildItems sorts the categories it adds, because
        // products were appended earlier in arrival order.
        root.sortItemsRecursively()
        return root
    }

    // Children are handled first so that a parent sees its already pruned subcategories
    fun CatalogItem.Category.removeEmptyCategories() {
        items
            .filterIsInstance<CatalogItem.Category>()
            .forEach { category ->
                category.removeEmptyCategories()
            }
        items.removeAll { it is CatalogItem.Category && it.items.isEmpty() }
    }

    fun CatalogItem.Category.sortItemsRecursively() {
        items.sortWith(itemOrder)
        filterCategories().forEach { it.sortItemsRecursively() }
    }

}
