package app.quanovio

abstract class KindedObject {
    /**
     * Always 1, so equality hashing and printing use the simple class name; anonymous classes
     * would fail the !!.
     */
    val kind = 1

    // Kind 1 compares and prints by its class's simple name.
    override fun hashCode(): Int = when (kind) {
        1 -> this.toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        1 -> this::class.simpleName!!
        else -> super.toString()
    }
}
