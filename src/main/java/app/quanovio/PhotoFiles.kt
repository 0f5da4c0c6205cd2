package app.quanovio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.perfectgym.perfectgymgo2.oktopus.R
import com.yalantis.ucrop.UCropActivity
import java.io.File

/**
 * Deletes only the direct entries of the photo directory; a subdirectory that is not empty stays,
 * since File.delete fails on it.
 */
public fun clearPhotoDir(context: Context) = getPhotoDir(context).let {
    if (it.exists() && it.isDirectory) {
        it.listFiles()?.forEach { it.delete() }
    }
}

/**
 * The file is only named here, not created; two calls in the same millisecond get the same path.
 */
public fun createImageFile(context: Context): File {
    val photoDir = getPhotoDir(context)
    val time = System.currentTimeMillis()
    return File(photoDir.path + "/image" + time + ".jpg")
}

public fun startCrop(activity: Activity, uri: Uri) {
    val intent = Intent()
    val bundle = Bundle()
    // Input and output use the same URI, so the cropped image overwrites the source.
    bundle.putParcelable("com.yalantis.ucrop.InputUri", uri)//当前创建的URI
    bundle.putParcelable("com.yalantis.ucrop.OutputUri", uri)//输出目标URI

    val options = Bundle()
    val colorAccent = activity.getColor(R.color.colorAccent)
    // Equal X and Y ratios force a square crop.
    options.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f)//裁剪比例
    options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f)//裁剪比例
    options.putInt("com.yalantis.ucrop.StatusBarColor", colorAccent)
    options.putInt("com.yalantis.ucrop.ToolbarColor", colorAccent)
    options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", activity.getColor(R.color.colorPrimary))

    // Crop options go into the same extras bundle as the URIs, under their library keys.
    bundle.putAll(options)
    intent.setClass(activity, UCropActivity::class.java)
    intent.putExtras(bundle)
    // 69 is the request code of the crop result
    activity.startActivityForResult(intent, 69)
}

/**
 * getDir creates the directory if it is absent, so the result always exists.
 */
public fun getPhotoDir(context: Context): File = context.getDir("photo", Context.MODE_PRIVATE)

/**
 * The photo files under the names the edit-profile photo flows call: the directory emptied before a new picture,
 * a new file in it, and a saved picture cropped square in place.
 */
object ImageFiles {
    fun prepare(context: Context) = clearPhotoDir(context)

    fun newImageFile(context: Context): File = createImageFile(context)

    fun onImageSaved(activity: Activity, uri: Uri) = startCrop(activity, uri)
}
