/*
 * Immutable value pairing a ProductsAppOutput with a commandS Observable, exposed both as public
 * final fields and through getters; toString, hashCode and equals all use both fields.
 */
package app.mapping;

public final class ProductsAppModelOutput {
    public final app.mapping.ProductsAppOutput output;
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "ProductsAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        // Computes 31 times the output hash plus the commandS hash; a null field throws
        // NullPointerException.
        int result = this.output.hashCode();
        return result * 31 + this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            // The instanceof test rejects null and other classes before the cast, so the cast
            // cannot fail.
            if (o instanceof ProductsAppModelOutput) {
                ProductsAppModelOutput productsAppModelOutput = (ProductsAppModelOutput)o;
                if (this.output.equals(productsAppModelOutput.output) && this.commandS.equals(productsAppModelOutput.commandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public ProductsAppModelOutput(ProductsAppOutput output, io.reactivex.Observable commandS) {
        super();
        this.output = output;
        this.commandS = commandS;
    }

    public final ProductsAppOutput getOutput() {
        return this.output;
    }

    public final io.reactivex.Observable getCommandS() {
        return this.commandS;
    }
}
