/*
 * Hosts the products screen by building ProductsView, wiring it to the products model from
 * AppProviders, and posting lifecycle and deep-link events into the model's eventS. Tab changes
 * from the model are applied to the view on the main thread until onDestroy disposes the
 * subscription. Back presses and the toolbar home button both reach the same callback, which
 * finishes the activity. Before the activity is destroyed, it posts an empty ChangeQuery to the
 * model.
 */
package com.talsatro.perfectgym.profile.products

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.quanovio.ScreenLogBinder.bind as logScreenEvents
import app.model.AppProviders
import com.talsatro.perfectgym.profile.products.Products.ProductsTab
import app.model.EdgeToEdgeActivity
import app.products.ChangeQuery
import app.products.OnDeepLinkClick
import app.products.ProductsView
import app.products.ScreenStarted
import app.products.SelectTab
import app.screen.bindScreen
import app.support.AnalyticsLogger as EventLogger
import app.support.enableBackCallback
import app.support.acceptValue as post
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ProductsActivity : EdgeToEdgeActivity() {

    /**
     * The model is taken from the shared provider when the activity is constructed, so it already
     * exists when onCreate subscribes to it.
     */
    private val viewModel = AppProviders.productsModel.lazyInstance.value
    private val compositeDisposable = CompositeDisposable()
    private var isFirstStart = true
    private val binding by lazy { ProductsView(this) }
    /**
     * Created enabled, so from registration onward it handles every back press by finishing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        enableBackCallback()
        // Emissions are moved to the main thread because selectTab changes views. An error is only
        // printed, which ends the subscription.
        viewModel.tabChanges().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { tab -> binding.selectTab(tab) },
            )
            .addTo(compositeDisposable)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        bindScreen(this, viewModel, binding)
        logScreenEvents(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        // Disposal comes first, so the tab subscription is already gone when the query is cleared.
        viewModel.eventS.post(ChangeQuery(""))
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents that carry data count as deep links. For these, the view switches to BOUGHT
        // at once and the model is told the same tab. Other new intents are ignored.
        if (intent.data != null) {
            viewModel.eventS.post(OnDeepLinkClick)
            binding.selectTab(ProductsTab.BOUGHT)
            viewModel.eventS.post(SelectTab(tab = ProductsTab.BOUGHT))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Routed through the dispatcher so the home button follows the same path as a back
                // press and ends in finish.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        // Posted on every start, including returns from the background, not only the first.
        viewModel.eventS.post(ScreenStarted)
    }
}
