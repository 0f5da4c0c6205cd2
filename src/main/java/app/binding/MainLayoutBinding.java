/*
 * Gathers the main screen's club picker, membership bar, bottom navigation bar and map view into
 * public final fields set once by the constructor.
 */
package app.binding;

import com.talsatro.perfectgym.bottombar.BottomNavigationBar;
import com.talsatro.perfectgym.clubs.map.ClubPickerView;
import com.talsatro.perfectgym.clubs.map.MapView;
import com.talsatro.perfectgym.membershipbar.MembershipBarView;

public final class MainLayoutBinding
{
    public final ClubPickerView clubPicker;

    public final MembershipBarView membershipBar;

    public final BottomNavigationBar bottomBar;

    public final MapView mapView;

    /**
     * The first parameter, named view, is the bottom navigation bar and becomes bottomBar. The
     * rest fill their like-named fields.
     */
    public MainLayoutBinding(
            final BottomNavigationBar view,
            final ClubPickerView clubPicker,
            final MembershipBarView membershipBar,
            final MapView mapView
    )
    {
        super();

        this.bottomBar =
                view;

        this.clubPicker =
                clubPicker;

        this.membershipBar =
                membershipBar;

        this.mapView =
                mapView;
    }
}
