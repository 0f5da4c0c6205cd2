/*
 * Holds either an OAuth 1 token with verifier or an OAuth 2 code.
 */
package com.talsatro.perfectgym.data

sealed class OAuthParameter {
	data class OAuth1(val oauthToken: String, val oauthVerifier: String) : OAuthParameter()
	data class OAuth2(val oauthCode: String) : OAuthParameter()
}
