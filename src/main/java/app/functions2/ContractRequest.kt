package app.functions2

/** The member card's refresh (AppEvent.User.Refresh's type): refetches the member's data, the digital membership cards among them. */
object ContractRequest : DataRefreshTarget
