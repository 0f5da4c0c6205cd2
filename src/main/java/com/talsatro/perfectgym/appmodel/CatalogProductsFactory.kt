package com.talsatro.perfectgym.appmodel

import accounts.toReportProductsS
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import extensions.filterCategories
import app.support.materializeOnSignal as filterPresent
import app.support.replayLatest as replayLast
import app.support.publishLatest as shareEvents
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.Optional
import app.mapping.DbApiForwarder
import app.mapping.ProductsAppModelOutput
import app.mapping.ProductsAppOutput
import app.model.requests.Failure
import results.ProductsData
import app.model.requests.Success

object CatalogProductsFactory {
    /**
     * Items are sorted by orderId first and then by name ignoring case. Lowercasing with a fixed
     * English locale keeps the order the same on every device locale.
     */
    val itemOrder = Comparator<CatalogItem> { catalogItem1, catalogItem2 ->
        compareValuesBy(catalogItem1, catalogItem2,
            { it.orderId },
            { it.name.lowercase(Locale.ENGLISH) }
        )
    }

    /**
     * Moves the direct children of category out of categories and into it, sorted, then recurses
     * into the child categories. The list is consumed as it goes, so each category is attached
     * only once, and the recursion ends when the list is empty.
     */
    fun addChildItems(category: CatalogItem.Category, categories: ArrayList<CatalogItem.Category>) {
        if (categories.isNotEmpty()) {
            // An id of -1 marks the root, whose children have a null parentCategoryId.
            val parentId = if (category.id == -1L) null else category.id
            val children = arrayListOf<CatalogItem.Category>()
            categories.forEach { item ->
                if (item.parentCategoryId == parentId) {
                    children.add(item)
                }
            }
            val sortedChildren = children.sortedWith(itemOrder)
            category.items.addAll(sortedChildren)
            // Removing the children that were placed shrinks the list for the deeper calls and
            // stops them from being attached twice.
            categories.removeAll(sortedChildren)
            category.filterCategories().forEach { childCategory ->
                addChildItems(childCategory, categories)
            }
        }
    }

    fun createProductsState(
        dataRepo: DataRepo,
        userEvents: Observable<AppEvent>,
        tokenS: Observable<String>,
        catalogRequestS: Observable<Any>,
        remoteAccountsS: Observable<List<RemoteAccount>>,
        contractsRequestS: Observable<Optional<Any>>,
        selectedClubS: Observable<Optional<Club>>,
        devOperatorConnector: DbApiForwarder,
        devOperatorConnectorForCompaniesService: DbApiForwarder,
        devOperatorConnectorForEnvironmentService: DbApiForwarder,
        productPaymentPlansS: Observable<Any>,
        remoteAccountContractsS: Observable<Any>,
        paymentsForwarder: DbApiForwarder,
        refreshProductS: Observable<Unit>
    ): ProductsAppModelOutput {
        val reportedHolders = remoteAccountsS.toReportProductsS()
        val refreshS = Observable.merge(
            userEvents.ofType(AppEvent.User.Refresh::class.java)
                .filter { it.isProducts }
                .cast(AppEvent.User.Refresh::class.java),
            refreshProductS
        ).map { }.shareEvents()
        val showProductS = userEvents.ofType(AppEvent.User.Products.ShowProduct::class.java)
            .map { it.product }
            .replayLast()
        val selectedClubIdS = selectedClubS.filterPresent()
            .map { it.id }
            .distinctUntilChanged()
            .replayLast()
        val clubResponseS = selectedClubIdS
            .flatMap { clubId -> devOperatorConnectorForCompaniesService(clubId) }
            .replayLast()
        val clubS = clubResponseS.ofType(Success::class.java)
            .map { it.value }
            .replayLast()
        val paymentPlansS = productPaymentPlansS.ofType(Success::class.java)
            .map { it.value }
            .replayLast()
        // switchMap keeps only the contracts of the latest reported account.
        val accountContractsS = reportedHolders.filterPresent()
            .switchMap { account -> paymentsForwarder(account) }
            .replayLast()
            .ofType(Success::class.java)
            .map { it.value }
            .replayLast()
        // Nothing is emitted until club, payment plans, remote contracts and account contracts
        // have each produced a value.
        val contractsS = Observable.combineLatest(
            Observable.combineLatest(clubS, paymentPlansS) { club, paymentPlans -> club to paymentPlans },
            Observable.combineLatest(remoteAccountContractsS, accountContractsS) { remoteContracts, accountContracts ->
                remoteContracts to accountContracts
            }
        ) { clubAndPlans, contracts -> clubAndPlans to contracts }.replayLast()
        val environmentResponseS = contractsRequestS.filterPresent()
            .flatMap { request -> devOperatorConnectorForEnvironmentService(request) }
            .replayLast()
        val contractsDataS = Observable.combineLatest(
            contractsS,
            environmentResponseS.ofType(Success::class.java)
                .map { it.value }
                .replayLast()
        ) { contracts, environment -> contracts to environment }.replayLast()
        val catalogResponseS = catalogRequestS
            .flatMap { request -> devOperatorConnector(request) }
            .replayLast()
        // Starting with an empty list means the catalog shows nothing instead of waiting for the
        // first response.
        val catalogS = catalogResponseS.ofType(Success::class.java)
            .map { it.value }
            .startWithItem(emptyList())
            .replayLast()
        val companyS = reportedHolders.map { it.company }.replayLast()
        val productsOutput: FetchOutputI<CompanyI, ProductsData> = dataRepo.fetchProductsData(
            tokenS,
            companyS,
            reportedHolders.map { it.id }.replayLast(),
            refreshS
        )
        // Failures from every request are merged into one stream, which becomes user-facing
        // messages below.
        val errorS = Observable.mergeArray(
            productsOutput.streamS.replayLast().ofType(Failure::class.java),
            clubResponseS.ofType(Failure::class.java),
            catalogResponseS.ofType(Failure::class.java),
            environmentResponseS.ofType(Failure::class.java),
            paymentPlansS.ofType(Failure::class.java)
        )
        val mapS = errorS.map { it.toErrorMessage() }
            .filterPresent()
            .shareEvents()
        return ProductsAppModelOutput(
            output = ProductsAppOutput(
                productsData = catalogS,
                isProductsLoadingS = productsOutput.isLoadingS,
                contractsData = contractsDataS,
                openProductEvent = showProductS
            ),
            error = mapS
        )
    }

    // Children are handled first so that a parent sees its already pruned subcategories
    fun CatalogItem.Category.removeEmptyCategories() {
        items
            .filterIsInstance<CatalogItem.Category>()
            .forEach { category ->
                category.removeEmptyCategories()
            }
        // Only empty subcategories are removed; items that are not categories are kept.
        items.removeAll { it is CatalogItem.Category && it.items.isEmpty() }
    }

    /**
     * Sorts every level of the tree by itemOrder, top level first.
     */
    fun CatalogItem.Category.sortItemsRecursively() {
        items.sortWith(itemOrder)
        filterCategories().forEach { it.sortItemsRecursively() }
    }

}
