/*
 * Wraps PictureSelector so a caller can take one photo or pick gallery images and get the result
 * back through callback properties set beforehand. The camera flow and the two-argument gallery
 * flow pass each image through a UCrop step and hand the first result's crop path to
 * mSuccessListener. The multi-select gallery flow skips cropping and hands the whole list to
 * mSuccessListListener. Each open call stores the application context first, because buildOptions
 * reads it with !! when it falls back to resource colours. Cropped files are written under a
 * Sandbox folder in the app's external files directory.
 */
package com.android.xinlijiankang.common.utils

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.UserLogo
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.StyleUtils
import com.yalantis.ucrop.UCrop

import java.io.File

class ImageUploadUtil {
    /**
     * Receives the crop path of the first result. It gets "" when the result list or its cutPath
     * is null.
     */
    var mSuccessListener: ((String) -> Unit)? = null
    /**
     * Receives the full list from the multi-select gallery, with no crop paths.
     */
    var mSuccessListListener: ((ArrayList<LocalMedia>) -> Unit)? = null
    var mFailListener: ((String) -> Unit)? = null
    /**
     * Set on every open call before the crop engine can run buildOptions.
     */
    var context: Context? = null

    companion object {
        @Volatile
        private var instance: ImageUploadUtil? = null

        /**
         * Creates the instance on first use and returns the same one afterwards. The listeners are
         * shared too, so setting one replaces the callback any earlier caller set.
         */
        fun getInstance(): ImageUploadUtil? {
            if (instance == null) {
                instance = ImageUploadUtil();
            }
            return instance
        }
    }

    fun openCamera(activity: Activity, selectionMode: Int) {
        context = activity.applicationContext
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine { fragment: Fragment?, srcUri: Uri?, destinationUri: Uri?, dataSource: ArrayList<String?>?, requestCode: Int ->
                val options = buildOptions()
                // PictureSelector supplies the source, destination and data-source list. UCrop is
                // started through the fragment's activity with the fragment and requestCode, so
                // the crop result goes back to that fragment.
                val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource!!)
                uCrop.withOptions(options)
                uCrop.start(
                    fragment!!.activity!!,
                    fragment, requestCode
                )
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (mSuccessListener != null) {
                        mSuccessListener!!.invoke(
                            result?.get(0)?.cutPath ?: ""
                        )
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Allows up to number images in the given selection mode. With no crop engine set, the images
     * come back uncropped.
     */
    fun openGallery(activity: Activity, selectionMode: Int, number: Int) {
        context = activity.applicationContext
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(selectionMode)
            .setMaxSelectNum(number)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (mSuccessListListener != null)
                        mSuccessListListener!!.invoke(result)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Single-image gallery flow with the same crop step and result path as openCamera.
     */
    fun openGallery(activity: Activity, selectionMode: Int) {
        context = activity.applicationContext
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(selectionMode)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine { fragment: Fragment?, srcUri: Uri?, destinationUri: Uri?, dataSource: ArrayList<String?>?, requestCode: Int ->
                val options = buildOptions()
                val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource!!)
                uCrop.withOptions(options)
                uCrop.start(
                    fragment!!.activity!!,
                    fragment, requestCode
                )
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (mSuccessListener != null)
                        mSuccessListener!!.invoke(
                            result?.get(0)?.cutPath ?: ""
                        )
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 沙盒路径
     */
    private fun getSandboxPath(): String {
        // If getExternalFilesDir returns null, File with a null parent resolves to a relative
        // "Sandbox" path.
        val externalFilesDir = App.getApp().getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        // The trailing separator makes the returned string a directory prefix, such as
        // ".../files/Sandbox/".
        return customFile.absolutePath + File.separator
    }

    /**
     * 配置UCrop，可根据需求自我扩展
     */
    private fun buildOptions(): UCrop.Options {
        // The crop screen hides the bottom controls, uses a fixed frame and shows a circular
        // dimmed overlay, with no crop frame or grid drawn.
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        val customFile: String = getSandboxPath()
        options.setCropOutputPathDir(customFile)
        options.setFreeStyleCropEnabled(false)
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(false)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setCircleDimmedLayer(true)
        // Equal width and height give a fixed 1:1 square crop.
        options.withAspectRatio(200f, 200f)

        // 设置样式
        if (PictureSelectionConfig.selectorStyle != null
            && PictureSelectionConfig.selectorStyle.selectMainStyle.statusBarColor != 0
        ) {
            val mainStyle: SelectMainStyle = PictureSelectionConfig.selectorStyle.selectMainStyle
            val isDarkStatusBarBlack: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            // An invalid style colour falls back to color_196DFF for both the status bar and the
            // toolbar.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(context!!, R.color.color_196DFF))
                options.setToolbarColor(ContextCompat.getColor(context!!, R.color.color_196DFF))
            }
            val titleBarStyle: TitleBarStyle = PictureSelectionConfig.selectorStyle.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(context!!, R.color.ps_color_white))
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(context!!, R.color.ps_color_grey))
            options.setToolbarColor(ContextCompat.getColor(context!!, R.color.ps_color_grey))
            options.setToolbarWidgetColor(ContextCompat.getColor(context!!, R.color.ps_color_white))
        }
        return options
    }




    /**对象转json字符串*/
    fun toJson(userLogo: UserLogo?):String{
        // Serialises a UserLogo with a new Gson instance.
        val gson=Gson()
        return gson.toJson(userLogo)
    }

}
