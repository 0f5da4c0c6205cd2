/*
 * Adapts one target object to many callback interfaces, with kind choosing the branch where a
 * method has more than one behaviour. Each interface method casts target to the type it expects
 * and then delegates to it or reads from it, so an instance only works for the methods that match
 * what its constructor stored. The secondary constructors fix kind and build target: a HashMap for
 * kind 11 and a HashSet otherwise, a layout for kind 22, or, for kind 4, a MutableState around a
 * zero-filled version array. increment and collect share that MutableState, and increment
 * publishes each new array by compare-and-set.
 */
package app.adapter

import accessibility.ViewCommand
import adapters.ValueAdapter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.a_2
import androidx.room.y0_2
import arch.ValueFunction
import classdata.ClassData
import classdata.ClassDataFinder
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import combiners.Zipper
import common.Tuple
import concurrent.CompleterResolver
import concurrent.ResultCompleter
import consumers.Consumer
import core.Combiner
import core.Settings
import crypto.EngineFactory
import crypto.EngineWrapper
import descriptors.PackageFragmentProvider
import descriptors.PackageFragments
import deserialization.DeserializedPackageFragment
import disposables.Disposable
import factory.Factory
import flow.MutableState
import flowinternal.Symbols
import functions.Mapper
import futures.AsyncFunction
import futures.Futures
import futures.ListFuture
import insets.InsetsListener
import insets.WindowInsetsState
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import javax.crypto.NoSuchPaddingException
import lambdas.Invoker
import listenable.ListenableFuture
import mapping.SourceMapper
import names.ClassId
import operators.CombineLatestOperator
import operators.CombineOperator
import operators.MapOperator
import operators.SourceWrapper
import profile.DiagnosticsCallback
import providers.Dependency
import reactive.CompletableObserver
import reactive.Source
import reactive.Sources
import recycler.BoundsCallback
import recycler.DiffLists
import recycler.DifferConfig
import recycler.ItemCallback
import recycler.LayoutParams
import scheduling.Scheduler
import scheduling.SchedulerComponent
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import sinks.Sink
import sqlite.Program
import sqlite.Query
import statements.QueryStatement
import support.Logger
import support.Preconditions
import transform.TransformInput
import transform.Transformer
import validation.ObjectChecks
import zipping.ZipOperator

/**
 * A target of the wrong type only fails when a method that needs another type is called, and it
 * fails then with a ClassCastException.
 */
class CompositeAdapter(
  val kind: Int,
  val target: Any?,
) :
  Sink,
  DiagnosticsCallback,
  CompletableObserver,
  Transformer,
  EngineWrapper,
  BoundsCallback,
  inject.Provider,
  AsyncFunction,
  CompleterResolver,
  Factory,
  ViewCommand,
  Mapper,
  Query,
  InsetsListener,
  ClassDataFinder {

  /**
   * The source argument is not stored; only kind and target are kept.
   */
  constructor(kind: Int, source: Any?, target: Any?) : this(kind, target)

  /**
   * The icon and label views are dropped, and the layout becomes target under kind 22.
   */
  constructor(layout: LinearLayout, iconView: ImageView, labelView: TextView) : this(22, layout)

  /**
   * The marker byte only selects this overload, and its value is never read.
   */
  constructor(kind: Int, marker: Byte) : this(kind, if (kind == 11) HashMap<Any?, Any?>() else HashSet<Any?>())

  /**
   * Example: tableCount 3 gives a state holding [0, 0, 0], which increment later replaces with
   * bumped copies.
   */
  constructor(tableCount: Int) : this(4, MutableState(IntArray(tableCount)))

  /**
   * A null from the wrapped provider is turned into a NullPointerException instead of being
   * returned.
   */
  override fun get(): Any {
    return (target as inject.Provider).get()
      ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }

  /**
   * Kind 23 builds an operator chain. Kind 24 passes the value as a one-element array to the
   * combine-latest operator's combiner. Every other kind does the same with the zip operator's
   * zipper. Both array paths reject a null result.
   */
  override fun apply(value: Any?): Any? {
    when (this.kind) {
      23 -> {
        // The target maps the value to a source. That source is wrapped, mapped through a
        // ValueAdapter that holds the original value, and combined with a single-value source of
        // the same value.
        val source = (target as SourceMapper).apply(value) as Source
        val wrapped = SourceWrapper(source, 3)
        val valueAdapter = ValueAdapter(6, value)
        val mapped = MapOperator(wrapped, valueAdapter, 3)
        val single = Sources.of(value)
        return CombineOperator(mapped, single, 4)
      }
      24 -> {
        val combined = ((target as CombineLatestOperator).combiner as Combiner).apply(arrayOf<Any?>(value))
        ObjectChecks.requireNonNull(combined, "The combiner returned a null value")
        return combined
      }
      else -> {
        val zipped = ((target as ZipOperator).zipper as Zipper).apply(arrayOf<Any?>(value))
        ObjectChecks.requireNonNull(zipped, "The zipper returned a null value")
        return zipped
      }
    }
  }

  /**
   * apply runs before the future is built. So it runs on the caller's thread, and any exception it
   * throws leaves this method directly instead of failing the future.
   */
  override fun applyAsync(value: Any?): ListenableFuture? {
    return Futures.immediateFuture((target as ValueFunction).apply(value))
  }

  override fun onSubscribe(disposable: Disposable?) {
    (target as CompletableObserver).onSubscribe(disposable)
  }

  /**
   * Returns false and leaves the view alone when the behavior's w check fails. Otherwise it shifts
   * the view by one full width and sets its alpha to 0. The shift is negative for d 0 with RTL or
   * d 1 with LTR. For example, width 300, d 1 and LTR give -300; any other combination gives +300.
   */
  override fun perform(view: View): Boolean {
    val swipeDismissBehavior = target as SwipeDismissBehavior<View>
    if (swipeDismissBehavior.w(view)) {
      // Value 1 is View.LAYOUT_DIRECTION_RTL.
      val isRtl = view.layoutDirection == 1
      val direction = swipeDismissBehavior.d
      view.offsetLeftAndRight(
        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
      )
      view.alpha = 0.0f
      return true
    }
    return false
  }

  /**
   * Walks the fragments listed for the class's package and skips any that are not deserialized.
   * Returns the first non-null class data, or null when nothing matches or the list is empty. The
   * list must be an ArrayList, or the cast throws.
   */
  override fun findClassData(classId: ClassId): ClassData? {
    val provider = target as PackageFragmentProvider
    val packageFqName = classId.packageFqName
    for (fragment in PackageFragments.packageFragments(provider, packageFqName) as ArrayList<*>) {
      if (fragment is DeserializedPackageFragment) {
        val classData = fragment.classDataFinder.findClassData(classId)
        if (classData != null) {
          return classData
        }
      }
    }
    return null
  }

  /**
   * The start edge includes the left margin: the a_2.L value for the view minus leftMargin. For
   * example, 40 with a margin of 8 gives 32.
   */
  override fun getChildStart(view: View): Int {
    val lp: ViewGroup.MarginLayoutParams = view.layoutParams as LayoutParams
    return a_2.L(view) - lp.leftMargin
  }

  /**
   * Tuple slots map by position: the first four become Dependency arguments, the fifth and sixth
   * become SchedulerComponent, and the seventh becomes Settings. A null slot passes through, but a
   * slot of another type fails its cast.
   */
  override fun create(): Any {
    val holder = target as Tuple
    return Scheduler(
      holder.first as Dependency?,
      holder.second as Dependency?,
      holder.third as Dependency?,
      holder.fourth as Dependency?,
      holder.fifth as SchedulerComponent?,
      holder.sixth as SchedulerComponent?,
      holder.seventh as Settings?,
    )
  }

  override fun accept(value: Any?) {
    (target as Consumer).accept(value)
  }

  override fun onDiagnostic() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
  }

  /**
   * Codes without a name, such as 9, log an empty message. Codes 6, 7 and 8 are logged as errors
   * with data as the throwable, so data must be null or a Throwable for them; all other codes log
   * at debug level. The code is then passed to the receiver in every case.
   */
  override fun onResult(resultCode: Int, data: Any?) {
    val resultCodeString =
      when (resultCode) {
        1 -> "RESULT_INSTALL_SUCCESS"
        2 -> "RESULT_ALREADY_INSTALLED"
        3 -> "RESULT_UNSUPPORTED_ART_VERSION"
        4 -> "RESULT_NOT_WRITABLE"
        5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
        7 -> "RESULT_IO_EXCEPTION"
        8 -> "RESULT_PARSE_EXCEPTION"
        10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
        else -> ""
      }
    if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
      Log.e("ProfileInstaller", resultCodeString, data as Throwable?)
    } else {
      Log.d("ProfileInstaller", resultCodeString)
    }
    (target as ProfileInstallReceiver).setResultCode(resultCode)
  }

  override fun getParentStart(): Int {
    return (target as a_2).paddingLeft
  }

  /**
   * The precondition requires that the list future has no completer yet, so a second call fails
   * before anything is overwritten. The returned string describes this adapter, not the future.
   */
  override fun attachCompleter(completer: ResultCompleter?): Any {
    val delegate = target as ListFuture

    Preconditions.checkState(
      "The result can only set once!",
      delegate.completer == null,
    )

    delegate.completer = completer
    return "ListFuture[$this]"
  }

  /**
   * Subtracts the right padding from target's k0 value. For example, 1080 with padding 16 gives
   * 1064.
   */
  override fun getParentEnd(): Int {
    val layoutManager = target as a_2
    return layoutManager.k0 - layoutManager.paddingRight
  }

  override fun getSql(): String? {
    return (target as QueryStatement).sql
  }

  @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
  override fun getInstance(name: String?): Any? {
    return (target as EngineFactory).getInstance(name, null)
  }

  override fun getChildAt(index: Int): View? {
    return (target as a_2).F(index)
  }

  override fun onComplete() {
    (target as CompletableObserver).onComplete()
  }

  /**
   * Kind 1 only logs the error and forwards nothing to target. Every other kind reports completion
   * to target instead.
   */
  override fun onError(error: Throwable) {
    when (kind) {
      1 -> Logger.error(
        "ObserverToConsumerAdapter",
        "Unexpected error in Observable",
        error,
      )
      else -> (target as CompletableObserver).onComplete()
    }
  }

  /**
   * Replaces the dialog's edge-to-edge callback with one built from the new insets. The old
   * callback is removed from the behavior's W list first, so repeated inset passes do not stack
   * callbacks, and the contains check keeps the new one from being added twice. The insets are
   * returned unchanged.
   */
  override fun onApplyInsets(
    view: View?,
    windowInsets: WindowInsetsState?,
  ): WindowInsetsState? {
    val bottomSheetDialog = target as SheetDialog
    val previousCallback = bottomSheetDialog.edgeToEdgeCallback
    if (previousCallback != null) {
      bottomSheetDialog.sheetBehavior.W.remove(previousCallback)
    }
    val newCallback = EdgeToEdgeCallback(bottomSheetDialog.sheetContainer, windowInsets)
    bottomSheetDialog.edgeToEdgeCallback = newCallback
    newCallback.setWindow(bottomSheetDialog.window)
    val behavior: BottomSheetBehavior<*> = bottomSheetDialog.sheetBehavior
    val callback = bottomSheetDialog.edgeToEdgeCallback
    val list = behavior.W
    if (!list.contains(callback)) {
      list.add(callback)
    }
    return windowInsets
  }

  /**
   * Copies each stored binding into the program by its type code: 1 is long, 2 is double, 3 is
   * string, 4 is blob and 5 is null; any other code binds nothing. Indexes start at 1, and the
   * same index is used for both the arrays and the program. String and blob slots must be non-null
   * for their codes, or the !! throws.
   */
  override fun bindTo(program: Program) {
    val query = target as QueryStatement
    val size = query.bindingTypes.size
    for (i in 1..<size) {
      when (query.bindingTypes[i]) {
        1 -> program.bindLong(i, query.longBindings[i])
        2 -> program.bindDouble(i, query.doubleBindings[i])
        3 -> program.bindString(i, query.stringBindings[i]!!)
        4 -> program.bindBlob(i, query.blobBindings[i]!!)
        5 -> program.bindNull(i)
      }
    }
  }

  /**
   * The end edge includes the right margin. For example, an a_2.O value of 120 with a margin of 8
   * gives 128.
   */
  override fun getChildEnd(view: View): Int {
    val lp: ViewGroup.MarginLayoutParams = view.layoutParams as LayoutParams
    return a_2.O(view) + lp.rightMargin
  }

  override fun transform(input: TransformInput?): Any? {
    return (target as Invoker).invoke(input)
  }

  /**
   * When both items are non-null, the item callback decides. Two nulls count as equal. Exactly one
   * null throws AssertionError.
   */
  fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    val lists = target as DiffLists
    val oldItem = (lists.oldList as List<*>)[oldPosition]
    val newItem = (lists.newList as List<*>)[newPosition]
    if (oldItem != null && newItem != null) {
      return ((lists.config as DifferConfig).itemConfig.itemCallback as ItemCallback)
        .areContentsTheSame(oldItem, newItem)
    }
    if (oldItem != null || newItem != null) {
      throw AssertionError()
    }
    return true
  }

  /**
   * Unlike areContentsTheSame, a null on just one side returns false instead of throwing. Two
   * nulls count as the same item.
   */
  fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    val lists = target as DiffLists
    val oldItem = (lists.oldList as List<*>)[oldPosition]
    val newItem = (lists.newList as List<*>)[newPosition]

    return if (oldItem != null && newItem != null) {
      ((lists.config as DifferConfig).itemConfig.itemCallback as ItemCallback)
        .areItemsTheSame(oldItem, newItem)
    } else oldItem == null && newItem == null
  }

  /**
   * Collection suspends on the shared version state. If it ever returns, the method ends by
   * throwing instead of returning normally.
   */
  suspend fun collect(collector: y0_2) {
    val versions = target as MutableState
    versions.collect(collector)
    throw androidx.room.c_2(12)
  }

  /**
   * Throws AssertionError when either item is null.
   */
  fun verifyChangePayload(oldPosition: Int, newPosition: Int) {
    val lists = target as DiffLists
    val oldItem = (lists.oldList as List<*>)[oldPosition]
    val newItem = (lists.newList as List<*>)[newPosition]

    if (oldItem == null || newItem == null) {
      throw AssertionError()
    }

    val payload = (lists.config as DifferConfig).itemConfig.itemCallback
  }

  /**
   * An empty set returns without touching the state. Otherwise a new array is built in which each
   * index found in tableIds is one higher; for example, [2, 5, 0] with {1} becomes [2, 6, 0]. Ids
   * outside the array's range are ignored.
   */
  fun increment(tableIds: Set<Int>) {
    if (tableIds.isNotEmpty()) {
      val observedTableVersions = target as MutableState
      var current: Any?
      var currentVersions: IntArray
      // Retry until the bumped versions replace the snapshot they were built from.
      do {
        // The snapshot read here is also the expected value for compareAndSet. A concurrent writer
        // therefore makes the swap fail, and the loop rebuilds from the newer array.
        current = observedTableVersions.current()
        val oldVersions = current as IntArray
        val length = oldVersions.size
        currentVersions = IntArray(length)
        for (tableId in 0 until length) {
          currentVersions[tableId] =
            if (tableIds.contains(tableId)) {
              oldVersions[tableId] + 1
            } else {
              oldVersions[tableId]
            }
        }
        if (current == null) {
          current = Symbols.NULL
        }
      } while (!observedTableVersions.compareAndSet(current, currentVersions))
    }
  }

  companion object {

    /**
     * Volatile, so a write on one thread is seen by readers on other threads.
     */
    @Volatile
    @JvmField
    var instance: CompositeAdapter? = null
  }
}
