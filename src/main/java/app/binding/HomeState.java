/*
 * Finds the profile hub's views once from an inflated root and keeps them in final fields for the
 * screen code to read. The constructor is private, so bind is the only way to get an instance, and
 * each call looks everything up again. Every lookup uses requireViewById, which throws
 * IllegalArgumentException for an absent id, so a layout missing any id fails at bind, not when
 * the view is first used.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.perfectgym.perfectgymgo2.oktopus.R;
import com.talsatro.perfectgym.bottombar.BottomNavigationBar;
import com.talsatro.perfectgym.membershipbar.MembershipBarView;
import com.talsatro.perfectgym.widget.Section;

/**
 * The views of profile_screen (the profile hub); headerView and titleView are the header and the expanded title that
 * fade as the app bar collapses.
 */
public final class HomeState {
    public final View profileHeaderGeneral;
    public final Section activitiesSection;
    public final View editAccountButton;
    public final Section goalSection;
    public final Section gymMembershipsSection;
    public final Section integrationsSection;
    public final View logoutButton;
    public final View memberCardButton;
    public final Section privacySection;
    public final Section productsAndServicesSection;
    /**
     * removeAccountBtn is declared as a Section, so the view under that id must be a Section or
     * bind throws ClassCastException.
     */
    public final Section removeAccountBtn;
    public final Section settingsSection;
    public final TextView appVersionText;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppBarLayout appBarLayout;
    public final BottomNavigationBar bottomNavigation;
    public final MembershipBarView profileMembershipBar;
    public final ImageView accountPhotoView;
    public final NestedScrollView profileScrollView;
    public final TextView accountIdText;
    public final TextView expandedTitleView;
    public final TextView subtitleView;
    public final View headerView;
    public final View titleView;

    private HomeState(View root) {
        // Each assignment casts the found view to the field's type; the first missing id or wrong
        // type ends construction, so no partly filled instance is returned.
        profileHeaderGeneral = root.requireViewById(R.id.profileHeaderGeneral);
        activitiesSection = root.requireViewById(R.id.activitiesSection);
        editAccountButton = root.requireViewById(R.id.editAccountButton);
        goalSection = root.requireViewById(R.id.goalSection);
        gymMembershipsSection = root.requireViewById(R.id.gymMembershipsSection);
        integrationsSection = root.requireViewById(R.id.integrationsSection);
        logoutButton = root.requireViewById(R.id.logoutButton);
        memberCardButton = root.requireViewById(R.id.memberCardButton);
        privacySection = root.requireViewById(R.id.privacySection);
        productsAndServicesSection = root.requireViewById(R.id.productsAndServicesSection);
        removeAccountBtn = root.requireViewById(R.id.removeAccountBtn);
        settingsSection = root.requireViewById(R.id.settingsSection);
        appVersionText = root.requireViewById(R.id.appVersionText);
        toolbar = root.requireViewById(R.id.toolbar);
        collapsingToolbar = root.requireViewById(R.id.collapsingToolbar);
        appBarLayout = root.requireViewById(R.id.appBarLayout);
        bottomNavigation = root.requireViewById(R.id.bottomNavigation);
        profileMembershipBar = root.requireViewById(R.id.profileMembershipBar);
        accountPhotoView = root.requireViewById(R.id.accountPhotoView);
        profileScrollView = root.requireViewById(R.id.profileScrollView);
        accountIdText = root.requireViewById(R.id.accountIdText);
        expandedTitleView = root.requireViewById(R.id.expandedTitleView);
        subtitleView = root.requireViewById(R.id.subtitleView);
        // headerView repeats the profileHeaderGeneral lookup and titleView repeats the
        // expandedTitleView one, so each pair holds the very same view object and a change through
        // one shows through the other.
        headerView = root.requireViewById(R.id.profileHeaderGeneral);
        titleView = root.requireViewById(R.id.expandedTitleView);
    }

    /**
     * Makes a new holder with fresh lookups on every call; nothing is cached between calls.
     */
    public static HomeState bind(View root) {
        return new HomeState(root);
    }
}
