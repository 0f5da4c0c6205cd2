/*
 * Assigns the goal wizard's provider on the application, built by ProviderFactory.create from
 * goalWizardModelImpl.
 */
package com.talsatro.perfectgym

// The providers that PerfectGymApplication.onCreate assigns for screens whose model functions are not in the
// build yet (each is in excluded-sources.txt with its reason); each line goes back into onCreate when its model builds.


private fun PerfectGymApplication.assignModelsOutOfTheBuild() {
        AppProviders.goalWizard = ProviderFactory.create(::goalWizardModelImpl)
}
