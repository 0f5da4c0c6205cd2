package app.details

/** The trainer screen hands its details tab the details under this name. */
typealias TrainerDetailsState = trainer.TrainerDetailsModel
