/*
 * Inflates the overlapping-training layout into itself at construction and collects its four
 * required child views into a ShapeTextBinding. accept then renders an OverlappingPtState: the
 * user name, the user and trainer photos with a shared placeholder, and a message built from three
 * translated fragments around the bold training and trainer names.
 */
package galridex.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import app.binding.ShapeTextBinding
import app.model.AppProviders
import app.model.Callback
import app.support.Translator
import app.trainer3.ViewFinder
import app.trainer3.dpToPx
import app.trainer3.loadImage
import com.google.android.material.imageview.ShapeableImageView
import com.perfectgym.perfectgymgo2.oktopus.R

internal class OverlappingPtView(
    context: Context,
) : ConstraintLayout(context, null),
    Callback {
    /**
     * Initialized during construction, so the layout is inflated and the views are bound before
     * any accept call can touch them.
     */
    val binding = bindViews()

    /**
     * Inflates with this view as root, then requires each child by ID. A missing view throws
     * NullPointerException naming the resource. The binding receives the views in the order name
     * text, trainer image, user image, message text.
     */
    private fun bindViews(): ShapeTextBinding {
        LayoutInflater.from(context).inflate(R.layout.personal_training_overlapping_pt_box, this)
        val messageTxt: TextView = ViewFinder.findChildView(this, R.id.messageTxt) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.messageTxt)}")
        val trainerImg: ShapeableImageView = ViewFinder.findChildView(this, R.id.trainerImg) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.trainerImg)}")
        val userImg: ShapeableImageView = ViewFinder.findChildView(this, R.id.userImg) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userImg)}")
        val userNameTxt: TextView = ViewFinder.findChildView(this, R.id.userNameTxt) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userNameTxt)}")
        return ShapeTextBinding(
            userNameTxt,
            trainerImg,
            userImg,
            messageTxt,
        )
    }

    override fun accept(message: Any?) {
        // A null message returns early below and leaves the previous content in place. A non-null
        // value of another type fails this cast.
        val value = message as OverlappingPtState?
        val defaultImage = R.drawable.ic_classes_participant_placeholder
        with(value ?: return) {
            binding.labelView.text = userName
            // Both photos use the participant placeholder as their default image, with corner size
            // 96 dp converted to pixels.
            binding.secondShapeImage.loadImage(
                imageSource = userPhotoUrl,
                defaultImage = defaultImage,
                cornersSize = context.dpToPx(96),
            )
            binding.firstShapeImage.loadImage(
                imageSource = trainerPhotoUrl,
                defaultImage = defaultImage,
                cornersSize = context.dpToPx(96),
            )
            // append and bold return the same builder, so withPtName and withTrainerName refer to
            // one growing text. For ptName Yoga and trainerName Ann, it reads fragment 1, a space,
            // bold Yoga, a space, fragment 2, bold Ann, then fragment 3.
            val messageBuilder = SpannableStringBuilder()
            AppProviders.provideTranslator()
            val withPtName = messageBuilder
                .append(
                    Translator.getFormattedString(
                        R.string.android_dialog_pt_overlapping_pt_description_1,
                        null
                    )
                )
                .append(" ")
                .bold {
                    append(ptName)
                }
                .append(" ")
            AppProviders.provideTranslator()
            val withTrainerName = withPtName
                .append(
                    Translator.getFormattedString(
                        R.string.android_dialog_pt_overlapping_pt_description_2,
                        null
                    )
                )
                .bold {
                    append(trainerName)
                }
            AppProviders.provideTranslator()
            // The finished spannable, bold spans included, goes to the message text view.
            binding.textView.text = withTrainerName
                .append(
                    Translator.getFormattedString(
                        R.string.android_dialog_pt_overlapping_pt_description_3,
                        null
                    )
                )
        }
    }
}
