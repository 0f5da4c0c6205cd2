/*
 * Lays out up to six home-screen tiles in three rows and turns taps on them into events. The init
 * block inflates every tile once, wires each tile's clicks to a fixed ComponentEvent on eventS,
 * and finds the three row layouts. Each updateTiles call empties all rows, keeps the tiles whose
 * HomeTileData flag is true, and places them. An odd count puts one full-width tile in the first
 * row with pairs below it, and an even count fills the rows with pairs. The same tile views are
 * reused on every call and moved between rows rather than recreated.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.StateEventHub
import events.EventSubject
import home.BuyProductsClick
import home.ClassHeader
import home.CoursesBookingClick
import app.calendar.HomeTileData
import home.ManageMembershipsClick
import home.MobileCheckInGenerateQrCodeClick
import home.MobileCheckInScanQrCodeClick
import io.reactivex.schedulers.Schedulers as RxSchedulers
import app.support.subscribeWith
import tiles.TileRows
import ui.ComponentEvent
import app.trainer3.dpToPx
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class HomeTileHolder @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attributeSet, defStyleAttr), StateEventHub {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    override val eventS = EventSubject<ComponentEvent<*>>()
    /**
     * Order here must match the flag list zipped in updateTiles, because tiles are paired with
     * flags by position only.
     */
    private val tileViews: List<View>
    private val rows: TileRows
    private val marginSmall: Int
    private val marginLarge: Int
    private val verticalMargin: Int
    /**
     * The same three rows as rows, kept as a list so updateTiles can clear them all in one loop.
     */
    private val rowLayouts: List<LinearLayout>

    init {
        // Inflated without a parent, each tile has no layout params until a row's addView gives it
        // LinearLayout params, which addSingleTile and addPairOfTiles then cast to.
        val buyProductsTile = View.inflate(context, R.layout.home_product_payments, null)
        val coursesBookingTile = View.inflate(context, R.layout.home_courses, null)
        val facilityBookingTile = View.inflate(context, R.layout.home_facility_booking, null)
        val manageMembershipsTile = View.inflate(context, R.layout.home_manage_memberships, null)
        val mobileCheckInGenerateQrCodeTile =
            View.inflate(context, R.layout.home_mobile_check_in_generate_qr_code, null)
        val mobileCheckInScanQrCodeTile =
            View.inflate(context, R.layout.home_mobile_check_in_scan_qr_code, null)
        tileViews = listOf(
            mobileCheckInGenerateQrCodeTile,
            mobileCheckInScanQrCodeTile,
            buyProductsTile,
            manageMembershipsTile,
            facilityBookingTile,
            coursesBookingTile
        )

        val view =
            LayoutInflater.from(context).inflate(R.layout.home_tile_holder, this, false)
        addView(view)

        // A missing row throws NullPointerException with the resource name, so a broken layout
        // fails at construction rather than at the first update.
        val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.homeTileHolderFirstRow)
        if (firstRow == null) {
            val name = view.resources.getResourceName(R.id.homeTileHolderFirstRow)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.homeTileHolderSecondRow)
        if (secondRow == null) {
            val name = view.resources.getResourceName(R.id.homeTileHolderSecondRow)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val thirdRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.homeTileHolderThirdRow)
        if (thirdRow == null) {
            val name = view.resources.getResourceName(R.id.homeTileHolderThirdRow)
            throw NullPointerException("Missing required view with ID: $name")
        }

        val root = view as LinearLayout
        rows = TileRows(firstRow, secondRow, thirdRow)
        marginSmall = resources.getDimensionPixelSize(R.dimen.margin_small)
        marginLarge = resources.getDimensionPixelSize(R.dimen.margin_large)
        verticalMargin =
            resources.getDimensionPixelSize(R.dimen.dashboard_vertical_margin)
        buyProductsTile.setupTileClick(BuyProductsClick)
        coursesBookingTile.setupTileClick(CoursesBookingClick)
        facilityBookingTile.setupTileClick(ClassHeader)
        manageMembershipsTile.setupTileClick(ManageMembershipsClick)
        mobileCheckInGenerateQrCodeTile.setupTileClick(MobileCheckInGenerateQrCodeClick)
        mobileCheckInScanQrCodeTile.setupTileClick(MobileCheckInScanQrCodeClick)
        rowLayouts = listOf(firstRow, secondRow, thirdRow)
    }

    /**
     * throttleFirst passes a click and drops any others for the next 300 ms, so taps at 0, 100 and
     * 350 ms emit two events. Every click of one tile maps to the same event object.
     */
    private fun View.setupTileClick(event: ComponentEvent<*>) {
        clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS, RxSchedulers.computation())
            .map { event }
            .subscribeWith(eventS)
    }

    /**
     * The untyped entry casts to HomeTileData?. Null passes through, and a value of any other type
     * throws ClassCastException.
     */
    override fun accept(message: Any?) = accept(message as HomeTileData?)

    fun accept(data: HomeTileData?) {
        updateTiles(data)
    }

    /**
     * Null hides the whole holder and leaves the current rows as they are. Non-null data sets it
     * back to VISIBLE.
     */
    fun updateTiles(data: HomeTileData?) {
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Emptying every row first detaches the reused tiles, since adding a view that still has a
        // parent throws. Rows that end up unused stay GONE.
        rowLayouts.forEach { rowLayout ->
            rowLayout.removeAllViews()
            rowLayout.visibility = GONE
        }
        // The manage memberships tile is always shown
        val tileItems = tileViews.zip(listOf(
            data.mobileCheckInGenerateQrCode,
            data.mobileCheckInScanQrCode,
            data.buyProducts,
            true,
            data.facilityBooking,
            data.coursesBooking)
        )

        // Filtering keeps the tileViews order. With only buy products, manage memberships and
        // courses booking flagged, the size is 3: buy products fills row one alone, and the other
        // two share row two.
        val visibleItems = tileItems.filter { it.second }.map { it.first }
        when (visibleItems.size) {
            0 -> Unit
            1 -> addSingleTile(visibleItems, rows.rowOne)
            2 -> addPairOfTiles(visibleItems, rows.rowOne)
            3 -> {
                require(visibleItems.size == 3)
                addSingleTile(visibleItems.subList(0, 1), rows.rowOne)
                addPairOfTiles(visibleItems.subList(1, 3), rows.rowTwo)
            }
            4 -> {
                require(visibleItems.size == 4)
                addPairOfTiles(visibleItems.subList(0, 2), rows.rowOne)
                addPairOfTiles(visibleItems.subList(2, 4), rows.rowTwo)
            }
            5 -> {
                require(visibleItems.size == 5)
                addSingleTile(visibleItems.subList(0, 1), rows.rowOne)
                addPairOfTiles(visibleItems.subList(1, 3), rows.rowTwo)
                addPairOfTiles(visibleItems.subList(3, 5), rows.rowThree)
            }
            6 -> {
                require(visibleItems.size == 6)
                addPairOfTiles(visibleItems.subList(0, 2), rows.rowOne)
                addPairOfTiles(visibleItems.subList(2, 4), rows.rowTwo)
                addPairOfTiles(visibleItems.subList(4, 6), rows.rowThree)
            }
            else -> throw IllegalArgumentException("Too many tiles")
        }
    }

    /**
     * Gives the lone tile marginLarge on both sides, so it spans the row with the same outer inset
     * as a pair.
     */
    fun addSingleTile(views: List<View>, rowLayout: LinearLayout) {
        require(views.size == 1)
        rowLayout.visibility = VISIBLE
        rowLayout.addView(views[0])
        val layoutParams = views[0].layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = marginLarge
        layoutParams.marginEnd = marginLarge
        setCommonAttributes(layoutParams)
        views[0].layoutParams = layoutParams
    }

    /**
     * The first tile gets marginSmall at its end and the second gets none at its start, so the gap
     * between them is marginSmall while both outer edges get marginLarge. Each view is added
     * before its params are read, because the cast needs the params the row assigns.
     */
    fun addPairOfTiles(viewsPairs: List<View>, rowLayout: LinearLayout) {
        require(viewsPairs.size == 2)
        rowLayout.visibility = VISIBLE
        rowLayout.addView(viewsPairs[0])
        val firstParams = viewsPairs[0].layoutParams as LinearLayout.LayoutParams
        firstParams.marginStart = marginLarge
        firstParams.marginEnd = marginSmall
        setCommonAttributes(firstParams)
        viewsPairs[0].layoutParams = firstParams
        rowLayout.addView(viewsPairs[1])
        val secondParams = viewsPairs[1].layoutParams as LinearLayout.LayoutParams
        secondParams.marginStart = 0
        secondParams.marginEnd = marginLarge
        setCommonAttributes(secondParams)
        viewsPairs[1].layoutParams = secondParams
    }

    /**
     * Zero width with weight 1 splits the row's width evenly between its tiles. minimumHeight here
     * is the holder's own, and it is set to 160 dp on every call.
     */
    private fun setCommonAttributes(layoutParams: LinearLayout.LayoutParams) {
        layoutParams.weight = 1.0f
        layoutParams.width = 0
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        minimumHeight = context.dpToPx(160)
        layoutParams.topMargin = verticalMargin
        layoutParams.bottomMargin = verticalMargin
    }
}
