// Out of the build (excluded-sources.txt): kinds 26 and 28 of CheckInMapper (ProductsAction.kt), moved out unchanged:
// no code asks for them (the camera stand-in hands the scan screen's model its decoded code as ScanResult, kind 0), and
// app.scanner.ScannedCode, com.talsatro.perfectgym.appmodel.QrCodeParser and app.holders.ValueBox exist nowhere.
package app.checkin

import app.holders.ValueBox
import app.scanner.ScannedCode
import com.talsatro.perfectgym.appmodel.QrCodeParser

class CheckInMapperRest(val kind: Int) : (Any) -> Any? {

    override fun invoke(value: Any): Any? = when (kind) {
        26 -> {
            val text = (value as ScannedCode).text
            Pair(text, QrCodeParser.parse(text))
        }
        28 -> (value as ValueBox).value as String?
        // The other kinds, and the default, are in CheckInMapper.
        else -> throw IllegalArgumentException("CheckInMapper kind $kind is not one of these")
    }
}
