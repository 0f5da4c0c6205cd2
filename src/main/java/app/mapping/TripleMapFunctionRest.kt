// Other version's else case of TripleMapFunction (the goal wizard's choices), moved here unchanged:
// nothing constructs TripleMapFunction with a kind above 6, and app.goal2 has no Callback,
// GoalTypeEvent, ActivityTypeEvent, TrackingServiceEvent or GoalUtils.
import app.goal2.ActivityTypeEvent
import app.goal2.Callback
import app.goal2.GoalTypeEvent
import app.goal2.GoalUtils
import app.goal2.TrackingServiceEvent
            else -> {
                val event = p1 as Callback
                val goalData = p2 as GoalData
                val trackingServices = p3 as List<TrackingServiceWithConfigurations>
                return when (event) {
                    is GoalTypeEvent -> {
                        val type = event.type
                        val services = GoalUtils.servicesForGoalType(trackingServices, type)
                        // club visits are tracked by the service that has a club visit configuration
                        val trackingServiceId = if (type == GoalType.CLUB_VISIT) {
                            services.flatMap { it.activitiesConfigurations }
                                .firstOrNull { it.type == DbGoalActivityType.ClubVisit }
                                ?.trackingServiceId
                        } else {
                            null
                        }
                        // Distance has no matching activity type, so the user must pick one later.
                        val activityType = when (type) {
                            GoalType.CALORIES -> ActivityType.CALORIES
                            GoalType.STEPS -> ActivityType.STEPS
                            GoalType.CLUB_VISIT -> ActivityType.CLUB_VISIT
                            GoalType.DISTANCE -> null
                        }
                        // Choosing a goal type builds fresh data, dropping earlier activity and
                        // service choices.
                        GoalData(type = type, activityType = activityType, trackingServiceId = trackingServiceId)
                    }
                    is ActivityTypeEvent -> goalData.copy(activityType = event.activityType)
                    is TrackingServiceEvent -> goalData.copy(trackingServiceId = event.trackingServiceId)
                }
            }
