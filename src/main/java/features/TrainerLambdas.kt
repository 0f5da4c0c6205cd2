package features

import app.mapping.AppStateMapper

/** The group of the chosen trainer's id: AppStateMapper's last case reads it from PtChooseTrainerDetails. */
typealias TrainerLambdas = AppStateMapper
