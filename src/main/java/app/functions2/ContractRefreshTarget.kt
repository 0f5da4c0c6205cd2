package app.functions2

/** What AppEvent.User.Refresh reloads: the charges of the member's contracts (after a payment). */
data object ContractRefreshTarget
