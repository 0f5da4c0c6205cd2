/*
 * Queues map work until a map fragment delegate exists, then runs it. onRequest runs a
 * DeferredAction at once when headerView already holds a delegate. Otherwise it queues the action,
 * merges any saved Bundle and calls deliverMap. deliverMap calls MapInitializer.initialize,
 * creates the delegate through MapCreators, wraps it with the MapFragment in a
 * MapLifecycleDelegate and hands that to the LoaderBinding callback. The Object fields are shared
 * along this path and cast at each use; the MapFragment constructor sets them up for it, while the
 * other constructors fill the same fields with views.
 */
package app.binding;

import app.checks.Checks;
import app.dynamic.DeferredAction;
import app.dynamic.ObjectWrapper;
import app.loader.LoaderBinding;
import app.mapcallbacks.MapReadyCallback;
import app.mapcreation.IMapFragmentDelegate;
import app.mapsinit.MapInitializer;
import app.mapview.MapLifecycleDelegate;
import app.services.ServicesUnavailableException;
import app.trainer3.MapCreators;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsatro.perfectgym.clubs.details.tab.PeopleInClubCountView;
import com.talsatro.perfectgym.widget.ItemCheckable;
import com.talsatro.perfectgym.widget.ProgressView;
import com.google.android.gms.maps.MapFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ScreenBinding
{
    /**
     * Null until a map delegate exists. Once it is set, onRequest runs actions at once and
     * deliverMap returns without doing any work.
     */
    public Object headerView;

    /**
     * A Bundle built from every non-null saved bundle given to onRequest while no delegate exists.
     * The first is cloned and later ones are merged in with putAll, so a repeated key takes the
     * latest value.
     */
    public Object savedState;

    /**
     * LinkedList of DeferredAction, created on the first queued request and null until then.
     * trimPendingAbove needs it to be non-null.
     */
    public Object pendingRequests;

    /**
     * Set to mapCallback by onRequest; deliverMap does nothing while it is null.
     */
    public Object readyCallback;

    /**
     * The LoaderBinding built over this object, which receives the created lifecycle delegate.
     */
    public final Object mapCallback;

    /**
     * ArrayList of MapReadyCallback, passed to getMapAsync once a delegate exists and then
     * cleared.
     */
    public final
    Object pendingListeners;

    /**
     * The MapFragment given to each MapLifecycleDelegate that deliverMap builds.
     */
    public final Object mapFragment;

    /**
     * Must be set to an Activity from outside before deliverMap can proceed. It is used both for
     * initialization and for creating the delegate.
     */
    public Object activity;

    /**
     * Builds the object for the map path. mapFragment is stored, the callback is a LoaderBinding
     * bound to this instance and the listener list starts empty. headerView, savedState,
     * pendingRequests, readyCallback and activity start null.
     */
    public ScreenBinding(
            final MapFragment mapFragment
    )
    {
        super();

        this.mapCallback =
                new LoaderBinding(this);

        this.pendingListeners =
                new ArrayList();

        this.mapFragment =
                mapFragment;
    }

    // Drops queued actions from the end while their state is at or above the given one.
    public
    void trimPendingAbove(
            final int request
    )
    {
        // For example, states 1, 2, 3 with request 2 remove 3 and then 2, leaving 1. The loop
        // stops on an empty queue, and a null queue throws NullPointerException.
        while(!((LinkedList)this.pendingRequests).isEmpty() && ((DeferredAction)((LinkedList)this.pendingRequests).getLast()).getState() >= request)
            ((LinkedList)this.pendingRequests).removeLast();
    }

    // Runs the action at once when a delegate exists, otherwise queues it and tries to create the delegate.
    public
    void onRequest(
            final Bundle savedBundleInstance,
            final DeferredAction request
    )
    {
        if(this.headerView != null)
            request.run();
        else {
            // The queue is created lazily, on the first request made before the delegate exists.
            if(this.pendingRequests == null)
                this.pendingRequests =
                        new LinkedList();

            ((LinkedList)this.pendingRequests).add(request);
            // A null bundle adds nothing. The first non-null one is cloned, so the later putAll
            // calls do not change the caller's bundle.
            if(savedBundleInstance != null){
                final Bundle savedState;

                savedState =
                        (Bundle)this.savedState;

                if(savedState == null)
                    this.savedState =
                            savedBundleInstance.clone();
                else
                    savedState.putAll(savedBundleInstance);
            }
            // Arms deliverMap, which returns early while readyCallback is null.
            this.readyCallback =
                    (LoaderBinding)this.mapCallback;
            // Tries delivery now. If activity is still unset the attempt returns and the request
            // waits in the queue.
            this.deliverMap();
        }
    }

    public
    void deliverMap()
    {
        // Returns early without an Activity, without a ready callback, or when headerView already
        // holds a delegate.
        if(
            this.activity == null ||
            this.readyCallback == null ||
            this.headerView != null
        )
            return;

        try{
            // Initialization runs under the MapInitializer class lock, so concurrent callers do
            // not initialize at the same time.
            synchronized (
                MapInitializer.class
            )
            {
                MapInitializer.initialize(
                    (Activity)this.activity,
                    0
                );
            }

            final IMapFragmentDelegate mapFragmentDelegate;

            // MapCreators supplies the creator for this Activity, which builds the delegate from
            // the Activity wrapped in an ObjectWrapper.
            mapFragmentDelegate =
                    MapCreators.get((Activity)this.activity, 0)
                            .newMapFragmentDelegate(new ObjectWrapper((Activity)this.activity));

            // A null delegate ends the attempt quietly, and the queue and listeners stay as they
            // are for a later call.
            if(mapFragmentDelegate == null)
                return;

            final MapLifecycleDelegate lifecycleDelegate;

            lifecycleDelegate =
                    new MapLifecycleDelegate();

            lifecycleDelegate.delegate =
                    mapFragmentDelegate;

            // mapFragment is checked before it is attached to the lifecycle delegate.
            Checks.checkNotNull((MapFragment)this.mapFragment);

            lifecycleDelegate.fragment =
                    (MapFragment)this.mapFragment;

            ((LoaderBinding)this.readyCallback).onDelegateCreated(
                    lifecycleDelegate
            );

            final ArrayList pendingListeners;

            pendingListeners =
                    (ArrayList)this.pendingListeners;

            // The loop casts headerView to MapLifecycleDelegate, so by this point
            // onDelegateCreated must have left one there. Each queued listener is passed to
            // getMapAsync.
            for(final MapReadyCallback callback : (ArrayList<MapReadyCallback>)pendingListeners)
                ((MapLifecycleDelegate)this.headerView)
                        .getMapAsync(callback);

            // Clearing after the loop keeps a later call from passing the same listeners again.
            pendingListeners.clear();
        } catch (RemoteException e) {
            // A RemoteException is rethrown wrapped in androidx.room.c_2, built with 15 and the
            // exception, so callers see that type instead of the checked one.
            throw new androidx.room.c_2(15, e);
        } catch (ServicesUnavailableException e) {
            // services unavailable: the map stays undelivered
        }
    }

    /**
     * Each parameter fills the field of the same name, whatever its view type. The parameter order
     * differs from one constructor to the next, so callers must follow each signature exactly.
     */
    public ScreenBinding(
            final TextView headerView,
            final TextView savedState,
            final TextView pendingRequests,
            final RecyclerView readyCallback,
            final PeopleInClubCountView mapCallback,
            final TextView mapFragment,
            final TextView activity,
            final RecyclerView pendingListeners
    )
    {
        super();

        this.headerView =
                headerView;

        this.savedState =
                savedState;

        this.pendingRequests =
                pendingRequests;

        this.readyCallback =
                readyCallback;

        this.mapCallback =
                mapCallback;

        this.mapFragment =
                mapFragment;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * Fills the fields by name for a layout whose first view is a plain View and whose mapCallback
     * is an ImageButton.
     */
    public ScreenBinding(
            final View pendingRequests,
            final ImageButton mapCallback,
            final TextView headerView,
            final ImageView mapFragment,
            final TextView savedState,
            final TextView readyCallback,
            final TextView activity,
            final TextView pendingListeners
    )
    {
        super();

        this.pendingRequests =
                pendingRequests;

        this.mapCallback =
                mapCallback;

        this.headerView =
                headerView;

        this.mapFragment =
                mapFragment;

        this.savedState =
                savedState;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * Here activity holds a SwipeRefreshLayout and pendingListeners holds a SearchView.
     */
    public ScreenBinding(
            final TextView headerView,
            final LinearLayout pendingRequests,
            final ImageView mapFragment,
            final LinearLayout mapCallback,
            final TextView savedState,
            final RecyclerView readyCallback,
            final SwipeRefreshLayout activity,
            final SearchView pendingListeners
    )
    {
        super();

        this.headerView =
                headerView;

        this.pendingRequests =
                pendingRequests;

        this.mapFragment =
                mapFragment;

        this.mapCallback =
                mapCallback;

        this.savedState =
                savedState;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * Here activity holds a ProgressView, and the first view in the list goes to pendingRequests.
     */
    public ScreenBinding(
            final View pendingRequests,
            final TextView headerView,
            final ShapeableImageView imageView,
            final TextView savedState,
            final TextView mapCallback,
            final TextView mapFragment,
            final TextView readyCallback,
            final ProgressView activity,
            final TextView pendingListeners
    )
    {
        super();

        this.pendingRequests =
                pendingRequests;

        this.headerView =
                headerView;

        this.savedState =
                savedState;

        this.mapCallback =
                mapCallback;

        this.mapFragment =
                mapFragment;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * savedState takes a LoaderBinding here, and two Buttons fill activity and pendingListeners.
     */
    public ScreenBinding(
            final LoaderBinding savedState,
            final Toolbar pendingRequests,
            final TextInputEditText mapCallback,
            final TextInputLayout readyCallback,
            final Button activity,
            final TextView headerView,
            final ImageView mapFragment,
            final Button pendingListeners
    )
    {
        super();

        this.savedState =
                savedState;

        this.pendingRequests =
                pendingRequests;

        this.mapCallback =
                mapCallback;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.headerView =
                headerView;

        this.mapFragment =
                mapFragment;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * headerView takes a LoaderBinding, six of the other fields take ItemCheckable views, and
     * pendingListeners holds a ConstraintLayout.
     */
    public ScreenBinding(
            final LoaderBinding headerView,
            final ItemCheckable savedState,
            final ItemCheckable pendingRequests,
            final ItemCheckable mapCallback,
            final ItemCheckable mapFragment,
            final ItemCheckable readyCallback,
            final Button button,
            final ItemCheckable activity,
            final ConstraintLayout pendingListeners,
            final Toolbar toolbar
    )
    {
        super();

        this.headerView =
                headerView;

        this.savedState =
                savedState;

        this.pendingRequests =
                pendingRequests;

        this.mapCallback =
                mapCallback;

        this.mapFragment =
                mapFragment;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * Strings fill most fields here, with an ArrayList in pendingRequests and a
     * MapLifecycleDelegate in pendingListeners.
     */
    public ScreenBinding(
            final String headerView,
            final String savedState,
            final ArrayList pendingRequests,
            final String mapCallback,
            final String mapFragment,
            final String readyCallback,
            final String activity,
            final MapLifecycleDelegate pendingListeners
    )
    {
        super();

        this.headerView =
                headerView;

        this.savedState =
                savedState;

        this.pendingRequests =
                pendingRequests;

        this.mapCallback =
                mapCallback;

        this.mapFragment =
                mapFragment;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }

    /**
     * A ConstraintLayout goes to pendingRequests, and two Groups go to mapCallback and
     * pendingListeners.
     */
    public ScreenBinding(
            final ConstraintLayout pendingRequests,
            final TextView headerView,
            final TextView savedState,
            final Group mapCallback,
            final TextView mapFragment,
            final TextView readyCallback,
            final TextView activity,
            final Group pendingListeners
    )
    {
        super();

        this.pendingRequests =
                pendingRequests;

        this.headerView =
                headerView;

        this.savedState =
                savedState;

        this.mapCallback =
                mapCallback;

        this.mapFragment =
                mapFragment;

        this.readyCallback =
                readyCallback;

        this.activity =
                activity;

        this.pendingListeners =
                pendingListeners;
    }
}
