package app.refresh

/** A refresh of the member's remote accounts (AppEvent.User.Refresh's type; see app.accounts.RefreshStateFilterD). */
data object AccountsRefreshTarget
