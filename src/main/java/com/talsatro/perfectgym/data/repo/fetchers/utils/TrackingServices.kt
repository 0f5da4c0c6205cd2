package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Binds api and db once and returns an extension on TokenI, so each call runs fetch under the
 * token it is invoked on. Arguments pass in order: the db max-timestamp loader, the api getter,
 * the db saver, then emptyList().
 */
fun activitiesConfigurations(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() = fetch(
        db::loadDbActivitiesConfigurationsMaxTimestamp,
        api::getActivitiesConfigurations,
        db::saveDbActivitiesConfigurations,
        emptyList()
)

/**
 * Same shape as activitiesConfigurations; only the db and api references differ.
 */
fun trackingServices(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() = fetch(
        db::loadDbTrackingServicesMaxTimestamp,
        api::getTrackingServices,
        db::saveDbTrackingServices,
        emptyList()
)

/**
 * Same shape; the references must stay matched to one entity.
 */
fun trackingServicesActivities(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() = fetch(
        db::loadDbTrackingServicesActivitiesMaxTimestamp,
        api::getTrackingServicesActivities,
        db::saveDbTrackingServicesActivities,
        emptyList()
)

/**
 * Same shape; keep loader, getter and saver for connections together.
 */
fun trackingServicesConnections(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() = fetch(
        db::loadDbTrackingServicesConnectionsMaxTimestamp,
        api::getTrackingServicesConnections,
        db::saveDbTrackingServicesConnections,
        emptyList()
)
