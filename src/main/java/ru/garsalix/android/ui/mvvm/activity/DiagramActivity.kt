/*
 * Hosts a WebView that draws an interactive road accident diagram or impact site map, then saves
 * what it shows as a JPEG and hands it back to the caller. onCreate reads the intent extras, sets
 * up the toolbar and then loads the page chosen by mediaType. When the page reaches a URL
 * containing "#done", the accident diagram is captured at once, while the impact site map reveals
 * a save menu item for the user. Capturing draws the WebView into a bitmap, writes it to the cache
 * directory and returns its name, uri, path and MIME type in the result intent.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import ru.garsalix.android.data.app.euro_protocol.Const as CONST
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.items.RoadsideAccidentDiagramData
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.databinding.ActivityRoadAccidentDiagramBinding
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.domain.model.AppLocation
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity

import timber.log.Timber

/**
 * activity с webview для составления диаграммы ДТП
 */
class DiagramActivity : BaseKtxActivity() {
    /**
     * Keys of the string extras that initArgs reads from the launching intent.
     */
    companion object {
        const val EXTRA_APP_LOCATION = "EXTRA_APP_LOCATION"
        const val MEDIA_TYPE_NAME = "MEDIA_TYPE_NAME"
    }

    /**
     * Both are assigned in initArgs, which must run before anything reads them.
     */
    lateinit var appLocation: AppLocation
    lateinit var mediaType: MediaType
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityRoadAccidentDiagramBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoadAccidentDiagramBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must come before initToolbar and initViews, because both branch on mediaType.
        initArgs()
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_road_accident_diagram)

        // The accident diagram hides the toolbar and shows only the back view, while the impact
        // site map shows the titled toolbar; any other type leaves visibility unchanged.
        when (mediaType) {
            MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
                binding.toolbar.visibility = View.GONE
                binding.viewBack.visibility = View.VISIBLE
            }
            MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> {
                binding.viewBack.visibility = View.GONE
                binding.toolbar.visibility = View.VISIBLE
                binding.toolbar.title = resources.getString(R.string.interactive_impact_site_map)
            }
            else -> {}
        }

        binding.toolbar.setNavigationOnClickListener { backStage() }
        binding.viewBack.setOnClickListener { backStage() }

        val itemSave = binding.toolbar.menu.findItem(R.id.save)
        itemSave.setOnMenuItemClickListener { takeScreenshot();true }
        // Reappears in onPageFinished once the page URL contains "#done".
        itemSave.isVisible = false //скрываем меню, становится доступным после загрузки webview
    }

    private fun initArgs() {
        var appLocationStr = intent.extras?.getString(EXTRA_APP_LOCATION) ?: ""
        val mediaTypeStr = intent.extras?.getString(MEDIA_TYPE_NAME) ?: ""
        // The extra holds the enum constant's name, for example "IMPACT_SITE_DIAGRAM_IMAGE".
        mediaType = MediaType.valueOf(mediaTypeStr)
        //координаты по умолчанию, если данные о местоположении отсутствуют или некорректны
        appLocation = AppLocation()
        appLocation.latitude = DEFAULT_LAT
        appLocation.longitude = DEFAULT_LNG
        // The default coordinates are set first, so if parsing throws they remain in place.
        try {
            appLocation= Gson().fromJson(appLocationStr, AppLocation::class.java)
        } catch(_: Exception) {
        }
    }

    private fun initViews() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The page marks that it is finished by loading a URL containing "#done". The
                // accident diagram is then captured without user input, while the impact site map
                // waits for the save item.
                if (url?.contains("#done") == true) {
                    if (mediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
                        takeScreenshot()
                    } else {
                        binding.toolbar.menu.findItem(R.id.save).isVisible = true
                    }
                }
                super.onPageFinished(view, url)
            }
        }

        // The accident diagram URL takes the latitude and longitude as strings, while the impact
        // site map URL has no location.
        when (mediaType) {
            MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
                binding.webView.loadUrl(
                    CONST.getAccidentDiagramImageUrl(
                        appLocation.latitude.toString(),
                        appLocation.longitude.toString()
                    )
                )
            }
            MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> binding.webView.loadUrl(ServerConfig.url("https://chat-api.impact-scheme.example/web-impact-scheme/index.html"))
            else -> {}
        }
    }

    /**
     * Captures the WebView at its current on-screen height and width and tries to save the result.
     */
    private fun takeScreenshot() {
        val view: View = binding.webView
        val bitmap: Bitmap = getBitmapOfView(
            view,
            binding.webView.height,
            binding.webView.width
        )
        //сохраняем из битмапа
        if (!saveFileToGalleryFromBitmap(this, bitmap)) {
            // On failure the activity stays open and shows a message that matches the diagram
            // type.
            when (mediaType) {
                MediaType.ACCIDENT_DIAGRAM_IMAGE -> Toast.makeText(this, resources.getString(R.string.failed_to_save_roadmap), Toast.LENGTH_SHORT).show()
                MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> Toast.makeText(this, resources.getString(R.string.failed_to_save_impact_location_map), Toast.LENGTH_SHORT).show()
                else -> {}
            }
        } else {
            backStage()
        }
    }

    /**
     * Creates a bitmap of width by height pixels and paints the view's background, or plain white
     * when there is none, before the view itself, so areas the view leaves transparent do not stay
     * empty.
     */
    private fun getBitmapOfView(view: View, height: Int, width: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable: Drawable? = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    /**
     * Returns false only when an IOException is thrown while writing the file or building the
     * result. When it returns true, returnFile has already set the result and called finish.
     */
    private fun saveFileToGalleryFromBitmap(activity: FragmentActivity, screenshotBitmap: Bitmap): Boolean {
        try {
            // определяем путь для файла в кеше
            val savedFilename = createScreenshotFileName()
            val savedFilePath = File(activity.cacheDir, savedFilename)

            // сохраняем изображение
            saveBitmapToJPG(screenshotBitmap, savedFilePath)

            // возвращаем полученный файл вызывающей activity
            returnFile(RoadsideAccidentDiagramData(savedFilename, Uri.fromFile(savedFilePath), savedFilePath.absolutePath, "image/jpeg"))
        }
        catch (e : IOException) {
            Timber.e(e)
            return false
        }

        return true
    }

    /**
     * The millisecond timestamp makes each capture's file name differ from earlier ones.
     */
    private fun createScreenshotFileName() : String {
        return "Diagram_${System.currentTimeMillis()}.jpg"
    }

    @Throws(IOException::class)
    private fun saveBitmapToJPG(bitmap: Bitmap, file: File?) {
        // JPEG stores no alpha, so the capture is drawn over a white copy of the same size, which
        // turns transparent pixels white.
        val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val stream: OutputStream = FileOutputStream(file)
        // Quality 80 on the 0–100 scale. The stream is closed only after compress returns.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        stream.close()
    }

    private fun backStage() {
        onBackPressed()
    }

    /**
     * Only the accident diagram reports to AccidentLoggerImpl that the interactive map is
     * finished.
     */
    private fun returnFile(roadsideAccidentDiagramData: RoadsideAccidentDiagramData) {
        if (mediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) AccidentLoggerImpl.get().finishInteractiveAccidentMap()

        // The launching intent itself is reused as the result, so its original extras come back
        // alongside the new ones.
        val returnIntent = intent
        returnIntent.putExtra("diagram_type", mediaType.name)
        returnIntent.putExtra("name", roadsideAccidentDiagramData.name)
        returnIntent.putExtra("uri", roadsideAccidentDiagramData.uri as Parcelable?)
        returnIntent.putExtra("path", roadsideAccidentDiagramData.path)
        returnIntent.putExtra("mimeType", roadsideAccidentDiagramData.mimeType)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
