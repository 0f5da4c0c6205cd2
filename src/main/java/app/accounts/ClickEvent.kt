package app.accounts

import app.mapping.AccountAppOutput
import io.reactivex.Observable

/** What the accounts builder gives: its output and the commands it emits. */
data class ClickEvent(val output: AccountAppOutput, val commandS: Observable<*>)
