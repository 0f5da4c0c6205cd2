package app.products

import com.talsatro.perfectgym.data.ProductPrice
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class PriceFormatTest {

    @Test
    fun priceKeepsItsOwnCurrencyAndReadsACommaAsTheDecimalPoint() {
        assertEquals("€12.50", ProductPrice("12,50", "EUR").formatPrice(Locale.US))
        assertEquals("12,50 €", ProductPrice("12.5", "EUR").formatPrice(Locale.FRANCE).replace('\u202f', ' ').replace('\u00a0', ' '))
    }
}
