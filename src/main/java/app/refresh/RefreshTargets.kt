package app.refresh

import app.functions2.ClassesRatingsRefreshTarget
import refresh.DoRefresh
import refresh.StateRefreshTarget

/** The goals screen's refresh. */
object GoalsRefresh : DoRefresh

/** The referrals screen's refresh. */
object ReferralsTarget : DoRefresh

/** The refresh after a class is rated or its rating dismissed. */
object Callback : ClassesRatingsRefreshTarget

/** The refresh after the activities filter is cleared. */
object ClubContracts : app.functions2.RemoteAccountContracts(), StateRefreshTarget

/** The refresh of the member's data once the e-mail is confirmed (the membership screen). */
object EventSubjectSource : app.functions2.DataRefreshTarget
