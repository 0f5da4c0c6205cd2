/*
 * Base contract: each trigger emits on triggerS, which FetchOutput turns into loading.
 */
package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

interface RepoTriggerI {
    val triggerS: Observable2<Unit>
}
