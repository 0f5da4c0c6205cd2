package app.dispatch3

import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.camera.core.ImageProcessingUtil

import app.quanovio.DateUtils2
import app.quanovio.ImageConverter
import app.clubs.details.OpeningHoursFormatter
import app.clubs.details.OpeningHoursItemHelper
import app.clubs.details.OpeningHoursState
import app.clubs.map.ClubPickerState
import app.model.AppProviders
import app.model.ValueProvider
import app.onboarding.State
import app.referrals.prize.ReferralsPrizeSelectionState
import app.support.ValueHolder

import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.OpeningHoursExceptionItem
import com.talsatro.perfectgym.data.OpeningHoursItem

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
import java.time.Instant
import java.time.ZonedDateTime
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

class MultiFunction(@JvmField val kind: Int) :
  FilterEvent,
  BiApplyFunction,
  Converter,
  Mapper,
  EventSink {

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

    /**
     * True only when the VM reports its name as Dalvik.
     */
    @JvmStatic
    fun isDalvik(): Boolean {
      return "Dalvik" == System.getProperty("java.vm.name")
    }

    // Protocol names without HTTP/1.0.
    @JvmStatic
    fun filterProtocols(protocols: List<Protocol>): List<String> {
      // Remaining protocols keep their input order; an empty input gives an empty list.
      return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
    }

    // Each protocol name is written after a one-byte length prefix.
    @JvmStatic
    @Throws(EOFException::class)
    fun encodeProtocols(protocols: List<Protocol>): ByteArray {
      val result = Buffer()
      for (protocol in filterProtocols(protocols)) {
        // The prefix is a single byte, so names must stay under 256 bytes, as is the case for "h2"
        // and "http/1.1".
        result.writeByte(protocol.length)
        result.writeUtf8(protocol)
      }
      // Reading the full size drains the buffer, so the returned array holds everything written.
      return result.readByteArray(result.size)
    }
  }

  /**
   * Each kind reads one measurement flag; the preceding lines read the flag holders before the
   * value.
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
   * Kind 2 builds prize selection, 3 onboarding state, 21 opening hours, and any other kind club
   * picker state.
   */
  override fun apply(a1: Any, a2: Any): Any? {
    return when (kind) {
      2 -> {
        val selection = a2 as ValueHolder<*>
        // A null selected id matches no prize, giving a state with a null prize.
        val prize = (a1 as DbReferralsDetails).prizes.firstOrNull { candidate ->
          val selectedId = selection.value as Long?
          selectedId != null && candidate.id == selectedId
        }
        ReferralsPrizeSelectionState(prize)
      }
      3 -> {
        val enabled = a2 as Boolean
        val text = a1 as String
        State(12, text, enabled)
      }
      // With no club, both the weekly hours and the exception list are empty.
      21 -> {
        val instant = a2 as Instant
        val club = (a1 as ValueHolder<*>).value as ClubDetails?
        val openingHoursState: OpeningHoursState
        if (club != null) {
          val byDay = club.openingHours.groupBy { DateUtils2.toDayOfWeek(it.dayOfWeekOrHoliday) }
          // Entries whose day resolves to null are dropped, so holidays never appear in the weekly
          // list.
          val knownDays = byDay.filterKeys { it != null }
          val helpers = knownDays.values.map { dayHours ->
            dayHours.sortedWith(SortComparator(24)).mapNotNull { hours ->
              val week = DateUtils2.toDayOfWeek(hours.dayOfWeekOrHoliday)
              if (week == null) {
                null
              } else {
                // Numbered from Monday, or from Sunday when the locale's week does not start on Monday.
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
                OpeningHoursItemHelper(weekNr, weekDay, formattedHours, wcagHours)
              }
            }
          }
          // Each group has at least one entry, as groupBy never makes empty groups, so index 0
          // supplies the shared day number and name.
          val items = helpers.map { dayItems ->
            OpeningHoursItem(
              dayItems[0].weekNr,
              dayItems[0].weekDay,
              dayItems.map { it.hours },
              dayItems.map { it.wcagHours }
            )
          }
          val openingHours = items.sortedWith(SortComparator(22))
          val exceptions = club.openingHoursExceptions.map { exception ->
            val dateFrom = ZonedDateTime.parse(exception.dateFrom).toInstant()
            val dateUntil = ZonedDateTime.parse(exception.dateUntil).toInstant()
            var label = DateUtils2.formatDate(DateUtils2.toLocal(dateFrom))
            val untilLabel = DateUtils2.formatDate(DateUtils2.toLocal(dateUntil))
            // A single-day exception shows one date; a range shows "from - until".
            if (label != untilLabel) {
              label = "$label - $untilLabel"
            }
            val formattedHours = OpeningHoursFormatter.formatHours(
              exception.openFrom, exception.openUntil, exception.isClosed, false
            )
            val wcagHours = OpeningHoursFormatter.formatHoursAmPm(
              exception.openFrom, exception.openUntil, exception.isClosed, false
            )
            OpeningHoursExceptionItem(dateFrom, dateUntil, label, formattedHours, wcagHours)
          }
          val upcomingExceptions = exceptions.sortedWith(SortComparator(23))
            .filter { it.dateTo.compareTo(instant) > 0 }
          openingHoursState = OpeningHoursState(openingHours, upcomingExceptions)
        } else {
          openingHoursState = OpeningHoursState(emptyList(), emptyList())
        }
        openingHoursState
      }
      else -> {
        // The input is nested pairs: a1 holds (deployed flag, clubs) and a2 holds ((position,
        // distance), selected id).
        val second = a2 as Pair<*, *>
        val first = a1 as Pair<*, *>
        val isDeployed = first.first as Boolean
        @Suppress("UNCHECKED_CAST")
        val clubs = first.second as List<Nothing>
        val idHolder = second.second as ValueHolder<*>
        val holders = second.first as Pair<*, *>
        val position = (holders.first as ValueHolder<*>).value as Location?
        val distance = (holders.second as ValueHolder<*>).value as Double?
        val id = idHolder.value as Long?
        ClubPickerState(isDeployed, clubs, position, id, distance)
      }
    }
  }

  /**
   * No-op for every kind.
   */
  override fun reset() {
  }

  override fun describe(): String? {
    return null
  }

  override fun write(timestamp: Long, message: String) {
  }

  override fun createList(): Any {
    // A new empty list is returned on each call, so callers never share it.
    return ArrayList<Any>()
  }

  /**
   * Only kind 22 has a fixed name; other kinds use the default representation.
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
   * Kind 22 is the identity function and returns the input unchanged; every other kind converts a
   * postview image to a Bitmap.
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
        // Format 35 is taken as YUV and format 256 as JPEG; any other format fails with
        // IllegalArgumentException.
        if (format == 35) {
          image as CameraImage
          // At 90 or 270 degrees the output is transposed, so a 640x480 frame needs a 480x640
          // reader.
          val flip = rotation % 180 != 0
          val width = if (flip) image.height() else image.width()
          val height = if (flip) image.width() else image.height()
          reader = ImageHolder(ReaderFactory.create(width, height, 1, 2))
          val converted = ImageProcessingUtil.d(
            image, reader, ByteBuffer.allocateDirect(image.width() * image.height() * 4), rotation, false
          )
          // The source image is closed before the null check, so it is released even when
          // conversion fails.
          image.close()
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
          // The decoded JPEG is rotated by a matrix afterwards, since decoding alone does not
          // apply the rotation.
          val decodedBitmap = ImageConverter.toBitmap(image)
          image.close()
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
        val source = if (packet.format == 35) {
          "YUV"
        } else {
          "JPEG"
        }
        throw ConversionException(
          "Can't convert " + source + " to bitmap", ex
        )
      } finally {
        // The reader exists only on the YUV path and is closed on both success and failure.
        reader?.close()
      }
    }
    return t
  }

}
