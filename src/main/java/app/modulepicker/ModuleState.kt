package app.modulepicker

import com.talsatro.perfectgym.appmodel.navigation.Module

/**
 * What the bottom navigation bar shows: the module chosen and the modules not offered.
 */
data class ModuleState(val selectedModule: Module, val hiddenModules: Set<Module>)

/** The user picked a module in the bottom navigation bar. */
data class ChooseModule(val module: Module)

/** The bar's items are tagged with the name of their module. */
fun mkUserSelectModule(tag: String) = ChooseModule(Module.valueOf(tag))
