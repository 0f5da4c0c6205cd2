/*
 * Builds an "internal class name.function name" string for a class descriptor.
 */
package app.quanovio

import classmapping.JavaToKotlinClassMap
import descriptors.ClassDescriptor
import jvmnames.InternalClassName
import mapping.MappingMode
import resolve.fqNameSafe

object InternalNameBuilder {

    fun buildInternalName(classDescriptor: ClassDescriptor, rootViewFactoryFunName: String): String {
        // A Kotlin class with a Java counterpart uses that Java class's internal name; any other
        // class falls back to TypeInternalNames in DEFAULT mode.
        val internalName = JavaToKotlinClassMap.mapKotlinToJava(classDescriptor.fqNameSafe.toUnsafe())
            ?.let { InternalClassName.byClassId(it).internalName }
            ?: TypeInternalNames.compute(classDescriptor, MappingMode.DEFAULT)

        return "$internalName.$rootViewFactoryFunName"
    }
}
