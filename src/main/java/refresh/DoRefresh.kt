package refresh

/** A refresh of the profile's data screens: goals, referrals and integrations (see RefreshFilter). */
interface DoRefresh
