/*
 * Shows the integrations list and receives OAuth redirects. onCreate binds the shared integrations
 * model to the screen, the event logger and the bottom navigation. onNewIntent reads the query of
 * a redirect URI that reaches this running activity and turns it into a ConnectIntegrationAction
 * on the model's event stream.
 */
package com.talsatro.perfectgym.profile.integrations

import android.content.Intent
import android.os.Bundle
import app.screen.bindScreen as bind
import app.screen.bindBottomNavigation as bindNavigation
import com.talsatro.perfectgym.data.OAuthParameter
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.integrations.ConnectIntegrationAction
import app.integrations.IntegrationsScreen
import app.quanovio.bindScreenLog as bindLogger
import app.support.AnalyticsLogger as EventLogger
import util.setup

class IntegrationsActivity : EdgeToEdgeActivity() {

    private val viewModel = AppProviders.integrations.model.value
    private val binding: IntegrationsScreen by lazy { IntegrationsScreen(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToContainer(binding)
        bind(viewModel, binding)
        bindLogger(binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        bindNavigation(binding.bottomNavigation)
        setSupportActionBar(binding.toolbar)
        setup()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a data URI are ignored.
        val intentData = intent.data ?: return

        when {
            // The OAuth1 pair is checked first, so a URI that has oauth_token, oauth_verifier and
            // code still becomes OAuth1; for example, ?oauth_token=a&oauth_verifier=b gives
            // OAuth1(a, b).
            intentData.queryParameterNames.contains("oauth_token") && intentData.queryParameterNames.contains(
                "oauth_verifier"
            ) -> viewModel.eventS.accept(
                ConnectIntegrationAction(
                    OAuthParameter.OAuth1(
                        intentData.getQueryParameter("oauth_token")!!,
                        intentData.getQueryParameter("oauth_verifier")!!
                    )
                )
            )
            // Otherwise a code parameter gives OAuth2(code). A URI with neither, or with only one
            // of the OAuth1 pair, sends no event.
            intentData.queryParameterNames.contains("code") -> viewModel.eventS.accept(
                ConnectIntegrationAction(
                    OAuthParameter.OAuth2(
                        intentData.getQueryParameter(
                            "code"
                        )!!
                    )
                )
            )
        }
    }
}
