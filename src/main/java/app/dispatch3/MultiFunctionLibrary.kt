/*
 * Provides one class whose kind picks what each interface method does, plus static helpers for
 * protocol lists. evaluate reads one flag or setting for kinds 4 to 19 and touches a holder first,
 * and for kinds other than 4 a shared constants object too. The two-argument apply builds
 * opening-hours text for kind 21. The one-argument apply turns a camera image of format 35 or 256
 * into an upright bitmap, except under kind 22, which returns its input. The companion keeps one
 * prebuilt MultiFunction for each kind from 4 to 19 and encodes protocol names with length
 * prefixes.
 */
package app.dispatch3

// Library members of the R8-merged MultiFunction (copies of library code that the real libraries serve),
// moved here unchanged from MultiFunction.kt when its app part came into the build. Not built: see excluded-sources.txt.

import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.camera.core.ImageProcessingUtil

import app.quanovio.DateUtils2
import app.quanovio.ImageConverter
import app.clubs.details.OpeningHoursFormatter

import app.clubs.map.ClubPickerState
import app.model.AppProviders
import app.model.ValueProvider

import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.c8_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.d8_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.y8_2
import com.google.android.gms.internal.measurement.z8_2

import processing.ImageInput

import java.io.EOFException
import java.nio.ByteBuffer
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

import sorting.SortComparator

import okio.Buffer

import okhttp3.Protocol

import flags.Converter
import flags.ProtocolConstants

import functions.BiApplyFunction
import functions.Mapper

import imaging.CameraImage
import imaging.ConversionException
import imaging.ImageHolder

import readers.ReaderFactory

import factories.EventSink

class MultiFunctionLibrary(@JvmField val kind: Int) :
  FilterEvent,
  BiApplyFunction,
  Converter,
  Mapper,
  EventSink {

  /**
   * Shared instances, so callers reuse one object per kind instead of creating new ones.
   */
  companion object {
    @JvmField
    val kind4 = MultiFunction(4)

    @JvmField
    val kind5 = MultiFunction(5)

    @JvmField
    val kind6 = MultiFunction(6)

    @JvmField
    val kind7 = MultiFunction(7)

    @JvmField
    val kind8 = MultiFunction(8)

    @JvmField
    val kind9 = MultiFunction(9)

    @JvmField
    val kind10 = MultiFunction(10)

    @JvmField
    val kind11 = MultiFunction(11)

    @JvmField
    val kind12 = MultiFunction(12)

    @JvmField
    val kind13 = MultiFunction(13)

    @JvmField
    val kind14 = MultiFunction(14)

    @JvmField
    val kind15 = MultiFunction(15)

    @JvmField
    val kind16 = MultiFunction(16)

    @JvmField
    val kind17 = MultiFunction(17)

    @JvmField
    val kind18 = MultiFunction(18)

    @JvmField
    val kind19 = MultiFunction(19)

    @JvmStatic
    fun isDalvik(): Boolean {
      // True only when the VM reports its name as Dalvik; any other name, or a missing property,
      // gives false.
      return "Dalvik" == System.getProperty("java.vm.name")
    }

    // Protocol names without HTTP/1.0.
    @JvmStatic
    fun filterProtocols(protocols: List<Protocol>): List<String> {
      // The remaining protocols keep their order, and toString gives each one's protocol name.
      return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
    }

    // Each protocol name is written after a one-byte length prefix.
    @JvmStatic
    @Throws(EOFException::class)
    fun encodeProtocols(protocols: List<Protocol>): ByteArray {
      val result = Buffer()
      for (protocol in filterProtocols(protocols)) {
        // For [HTTP_2, HTTP_1_1] the bytes are 2, "h2", 8, "http/1.1"; only the low eight bits of
        // each length are written.
        result.writeByte(protocol.length)
        result.writeUtf8(protocol)
      }
      // Reads out every byte written, which leaves the buffer empty.
      return result.readByteArray(result.size)
    }
  }

  /**
   * Each kind reads one value. The Long values of kinds 10, 12, 13, 15 and 16 are narrowed to Int,
   * which keeps only their low 32 bits.
   */
  override fun evaluate(): Any? {
    return when (kind) {
      4 -> {
        // The holder is read before the flag itself.
        c8_2.Y.X.X as d8_2
        e8_2.a.b() as Boolean
      }
      5 -> {
        ProtocolConstants.all
        b7_2.Y.X.X as c7_2
        d7_2.a.b() as Boolean
      }
      6 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        g7_2.n.b() as String?
      }
      7 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        g7_2.L.b() as Long
      }
      8 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        g7_2.I.b() as Long
      }
      9 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        g7_2.z.b() as Long
      }
      10 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        (g7_2.s0.b() as Long).toInt()
      }
      11 -> {
        ProtocolConstants.all
        o8_2.Y.get()
        q8_2.a.b() as Boolean
      }
      12 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        (g7_2.s.b() as Long).toInt()
      }
      13 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        (g7_2.x.b() as Long).toInt()
      }
      14 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        g7_2.w0.b() as String?
      }
      15 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        (g7_2.w.b() as Long).toInt()
      }
      16 -> {
        ProtocolConstants.all
        e7_2.Y.get()
        (g7_2.i0.b() as Long).toInt()
      }
      17 -> {
        ProtocolConstants.all
        t7_2.Y.X.X as u7_2
        v7_2.b.b() as Boolean
      }
      18 -> {
        ProtocolConstants.all
        r8_2.Y.get()
        t8_2.g.b() as Boolean
      }
      else -> {
        ProtocolConstants.all
        x8_2.Y.X.X as y8_2
        z8_2.a.b() as Boolean
      }
    }
  }

  /**
   * Only kind 21 is handled here. It groups the club's opening hours by day of week and formats
   * each day's hours twice, once with formatHours and once with formatHoursAmPm.
   */
  override fun apply(a1: Any, a2: Any): Any? {
    return when (kind) {
      21 -> {
        if (club != null) {
          val byDay = club.openingHours.groupBy { DateUtils2.toDayOfWeek(it.dayOfWeekOrHoliday) }
          val helpers = knownDays.values.map { dayHours ->
            dayHours.sortedWith(SortComparator(24)).mapNotNull { hours ->
              val week = DateUtils2.toDayOfWeek(hours.dayOfWeekOrHoliday)
              if (week == null) {
              } else {
                // Numbers days 1 to 7 in the locale's week. If Monday comes first, Monday is 1 and
                // Sunday 7; otherwise Sunday is 1 and every other day moves up one, e.g. Saturday
                // goes from 6 to 7.
                val weekNr =
                  if (WeekFields.of((AppProviders.provideLocale() as ValueProvider).invoke() as Locale).firstDayOfWeek
                    == DayOfWeek.MONDAY
                  ) week.value
                  else if (week == DayOfWeek.SUNDAY) 1 else week.value + 1
                val weekDay = DateUtils2.dayName(week)
                val formattedHours = OpeningHoursFormatter.formatHours(
                  hours.openFrom, hours.openUntil, hours.isClosed, hours.isOpen247
                )
                val wcagHours = OpeningHoursFormatter.formatHoursAmPm(
                  hours.openFrom, hours.openUntil, hours.isClosed, hours.isOpen247
                )
              }
            }
          }
          // Exceptions are never open around the clock: false is always passed for that flag.
          val exceptions = club.openingHoursExceptions.map { exception ->
            val formattedHours = OpeningHoursFormatter.formatHours(
              exception.openFrom, exception.openUntil, exception.isClosed, false
            )
            val wcagHours = OpeningHoursFormatter.formatHoursAmPm(
              exception.openFrom, exception.openUntil, exception.isClosed, false
            )
          }
        } else {
        }
      }
      // The other kinds, and the default, are in MultiFunction.
      else -> throw IllegalArgumentException("MultiFunction kind $kind is not one of these")
    }
  }

  override fun reset() {
  }

  override fun describe(): String? {
    return null
  }

  override fun write(timestamp: Long, message: String) {
  }

  /**
   * Returns a new empty list on each call, so no two callers share one.
   */
  override fun createList(): Any {
    return ArrayList<Any>()
  }

  /**
   * Kind 22 names itself IdentityFunction, which matches the one-argument apply returning its
   * input unchanged for that kind.
   */
  override fun toString(): String {
    @Suppress("UNREACHABLE_CODE")
    return when (kind) {
      22 -> {
        return "IdentityFunction"
      }
      else -> super.toString()
    }
  }

  /**
   * For any kind but 22 the input must be an ImageInput. Format 35 takes the YUV path and 256 the
   * JPEG path, as the error text names them; any other format throws IllegalArgumentException.
   */
  override fun apply(t: Any?): Any? {
    if (kind != 22) {
      val packet = t as ImageInput
      var reader: ImageHolder? = null
      return try {
        val format = packet.format
        val image = packet.data
        val rotation = packet.rotationDegrees
        val bitmap: Bitmap
        if (format == 35) {
          image as CameraImage
          // A rotation that is not a multiple of 180 swaps width and height: a 640×480 image
          // rotated by 90 gives a 480×640 reader.
          val flip = rotation % 180 != 0
          val width = if (flip) image.height() else image.width()
          val height = if (flip) image.width() else image.height()
          reader = ImageHolder(ReaderFactory.create(width, height, 1, 2))
          // The direct buffer holds four bytes per pixel of the unrotated size, e.g. 640×480×4 =
          // 1,228,800 bytes.
          val converted = ImageProcessingUtil.d(
            image, reader, ByteBuffer.allocateDirect(image.width() * image.height() * 4), rotation, false
          )
          image.close()
          // A null result is reported as a ConversionException; by then the source image is
          // already closed.
          if (converted == null) {
            throw ConversionException(
              "Can't covert YUV to RGB", null
            )
          }
          bitmap = ImageConverter.toBitmap(converted)
          converted.close()
        } else {
          if (format != 256) {
            throw IllegalArgumentException("Invalid postview image format : " + packet.format)
          }
          image as CameraImage
          val decodedBitmap = ImageConverter.toBitmap(image)
          image.close()
          // JPEG data is decoded first and then rotated with a matrix; the final true turns on
          // filtering when the bitmap is redrawn.
          val matrix = Matrix()
          matrix.postRotate(rotation.toFloat())
          bitmap =
            Bitmap.createBitmap(
              decodedBitmap,
              0,
              0,
              decodedBitmap.width,
              decodedBitmap.height,
              matrix,
              true
            )
        }
        bitmap
      } catch (ex: UnsupportedOperationException) {
        // An UnsupportedOperationException from either path is rethrown as a ConversionException
        // that names the source format and keeps the original as its cause.
        val source = if (packet.format == 35) {
          "YUV"
        } else {
          "JPEG"
        }
        throw ConversionException(
          "Can't convert " + source + " to bitmap", ex
        )
      } finally {
        // The reader is closed on every exit, success or failure; on the JPEG path it stays null.
        reader?.close()
      }
    }
    // Kind 22 returns its input unchanged.
    return t
  }
}

// Kind 3 of MultiFunction.apply, moved here unchanged: it builds app.onboarding.State, which no file of this version
// holds, and nothing calls MultiFunction(3).
// import app.onboarding.State
/*
      3 -> {
        val enabled = a2 as Boolean
        val text = a1 as String
        State(12, text, enabled)
      }
*/
