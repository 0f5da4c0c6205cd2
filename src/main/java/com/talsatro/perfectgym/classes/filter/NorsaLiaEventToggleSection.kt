package com.talsatro.perfectgym.classes.filter

/** The clubs section's header tapped (it folds or unfolds the section). */
class NorsaLiaEventToggleSection
