/*
 * Produces random request codes from 65536 through 2147483647.
 */
package activity.result

import random.RandomSource

internal val RequestCodeGenerator = { RandomSource.DEFAULT.generator().nextInt(2147418112) + 65536 }
