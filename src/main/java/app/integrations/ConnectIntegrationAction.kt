/*
 * List item that wraps an OAuthParameter; its toString prints only that parameter.
 */
package app.integrations

import com.talsatro.perfectgym.data.OAuthParameter

data class ConnectIntegrationAction(
    val oAuthParameter: OAuthParameter
) : ListItem() {
    override fun toString(): String = "ConnectIntegration(oAuthParameter=$oAuthParameter)"
}
