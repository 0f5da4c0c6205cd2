/*
 * Holds the views of a details screen in sixteen public final fields whose types (View, ViewGroup,
 * TextView, ImageView) are loose enough to take either of two layouts. Each constructor fills
 * every field, but the concrete widget in a field depends on which constructor built the object.
 * The typed getters cast back to what the second constructor stores.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsatro.perfectgym.bottombar.BottomNavigationBar;
import com.talsatro.perfectgym.classes.QuanoVioBoxView;
import com.talsatro.perfectgym.classes.details.QuanoVioTrainerBoxView;
import com.talsatro.perfectgym.classes.details.participants.ParticipantsIcons;
import com.talsatro.perfectgym.views.SnackBarView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DetailsBinding
{
    /**
     * A ShapeableImageView from the first constructor, a BottomNavigationBar from the second.
     */
    public final View headerView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * A RecyclerView from the first constructor, a QuanoVioBoxView from the second.
     */
    public final ViewGroup contentView;

    public final TextView listView;

    /**
     * A TextView from the first constructor, a LinearLayout from the second.
     */
    public final View infoView;

    public final ImageView valueView;

    public final TextView detailView;

    /**
     * A ScrollView from the first constructor, a Toolbar from the second, which getToolbar casts
     * back.
     */
    public final ViewGroup scrollView;

    /**
     * A ConstraintLayout from the first constructor, ParticipantsIcons from the second.
     */
    public final ViewGroup participantsView;

    public final TextView labelView;

    /**
     * A TextView from the first constructor, a LinearLayout from the second.
     */
    public final View footerView;

    /**
     * A ShapeableImageView from the first constructor, a SnackBarView from the second.
     */
    public final View snackBarView;

    public final TextView footerView2;

    /**
     * A SwipeRefreshLayout from the first constructor, a Group from the second.
     */
    public final View refreshView;

    /**
     * A TextView from the first constructor, a QuanoVioTrainerBoxView from the second.
     */
    public final View iconView;

    /**
     * Parameter names match the fields they fill, so each view lands in its like-named field
     * whatever its position in the list.
     */
    public DetailsBinding(
            final TextView titleView,
            final ImageView imageView,
            final ShapeableImageView headerView,
            final TextView subtitleView,
            final TextView listView,
            final TextView detailView,
            final RecyclerView contentView,
            final TextView labelView,
            final TextView footerView2,
            final TextView infoView,
            final TextView footerView,
            final ShapeableImageView snackBarView,
            final TextView iconView,
            final ImageView valueView,
            final ConstraintLayout participantsView,
            final ScrollView scrollView,
            final SwipeRefreshLayout refreshView
    )
    {
        super();

        this.titleView =
                titleView;

        this.headerView =
                headerView;

        this.subtitleView =
                subtitleView;

        this.listView =
                listView;

        this.detailView =
                detailView;

        this.contentView =
                contentView;

        this.labelView =
                labelView;

        this.footerView2 =
                footerView2;

        this.infoView =
                infoView;

        this.footerView =
                footerView;

        this.snackBarView =
                snackBarView;

        this.iconView =
                iconView;

        this.valueView =
                valueView;

        this.participantsView =
                participantsView;

        this.scrollView =
                scrollView;

        this.refreshView =
                refreshView;
    }

    /**
     * Parameter names follow the layout's own view names rather than the field names, so the
     * assignments below are the mapping the getters rely on. For instance, menu goes to detailView
     * and toolbar goes to scrollView.
     */
    public DetailsBinding(
            final BottomNavigationBar view,
            final TextView header,
            final TextView text,
            final QuanoVioBoxView detailsBox,
            final TextView listText,
            final LinearLayout details,
            final ImageView valueView,
            final TextView menu,
            final TextView valueText,
            final LinearLayout footer,
            final TextView level,
            final SnackBarView snackBar,
            final QuanoVioTrainerBoxView trainerBox,
            final ParticipantsIcons participants,
            final Toolbar toolbar,
            final Group group
    )
    {
        super();

        this.headerView =
                view;

        this.titleView =
                header;

        this.subtitleView = text;

        this.contentView = detailsBox;

        this.listView = listText;

        this.infoView = details;

        this.valueView = valueView;

        this.detailView = menu;

        this.labelView = valueText;

        this.footerView = footer;

        this.footerView2 = level;

        this.snackBarView = snackBar;

        this.iconView = trainerBox;

        this.participantsView = participants;

        this.scrollView = toolbar;

        this.refreshView = group;
    }

    // The class details screen (QuanoVioLayout) reads the views of the second constructor under their view names.

    public BottomNavigationBar getBottomNavigation() {
        // Every getter is a plain cast of one field, so on an object from the first constructor
        // some casts fail. This one throws ClassCastException there, because headerView then holds
        // a ShapeableImageView.
        return (BottomNavigationBar) headerView;
    }

    public TextView getQuanoVioAboutInfo() {
        return (TextView) titleView;
    }

    public TextView getQuanoVioAboutText() {
        return (TextView) subtitleView;
    }

    public QuanoVioBoxView getQuanoVioBox() {
        return (QuanoVioBoxView) contentView;
    }

    public TextView getQuanoVioCollapseText() {
        return (TextView) listView;
    }

    public LinearLayout getQuanoVioFamilyMembersList() {
        return (LinearLayout) infoView;
    }

    public ImageView getQuanoVioImage() {
        return (ImageView) valueView;
    }

    public TextView getQuanoVioParticipantsInfo() {
        return (TextView) detailView;
    }

    public TextView getQuanoVioReadMoreText() {
        return (TextView) labelView;
    }

    public LinearLayout getQuanoVioSignUpFamilyButton() {
        return (LinearLayout) footerView;
    }

    public TextView getQuanoVioSignedUpFamilyMembersInfo() {
        return (TextView) footerView2;
    }

    public SnackBarView getQuanoVioSnackBar() {
        return (SnackBarView) snackBarView;
    }

    public QuanoVioTrainerBoxView getQuanoVioTrainerBox() {
        return (QuanoVioTrainerBoxView) iconView;
    }

    public ParticipantsIcons getParticipantsIcons() {
        return (ParticipantsIcons) participantsView;
    }

    public Toolbar getToolbar() {
        // Throws ClassCastException on an object from the first constructor, where scrollView is a
        // ScrollView.
        return (Toolbar) scrollView;
    }

    public Group getUserNotSignedUp() {
        // Holds a Group when built by the second constructor. From the first constructor,
        // refreshView is a SwipeRefreshLayout and this cast throws.
        return (Group) refreshView;
    }
}
