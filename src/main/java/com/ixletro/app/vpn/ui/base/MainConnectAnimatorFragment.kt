/*
 * Fills a panel with positioned images and looping Lottie animations described by a Detail from an
 * injected presenter. onViewCreated injects dependencies, registers this fragment as the
 * presenter's view and starts it; showDetail then rebuilds the panel from the Detail. Animation
 * JSON comes from a disk cache or an HTTP download on an IO thread, must parse as a JSON object,
 * and is played on the main thread. createLayoutParams places every child using item fields scaled
 * from a 360-unit grid.
 */
package com.ixletro.app.vpn.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.ixletro.app.AnimatorFragmentComponent
import com.ixletro.app.AppKeeper
import com.ixletro.app.R
import com.ixletro.app.CollectionUtils2
import kotlin.text.Charsets
import com.ixletro.app.DeviceInfo
import com.ixletro.app.GeneralAnimationPresenter
import com.ixletro.app.GeneralView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.ixletro.app.ImageLoader
import com.ixletro.app.IOUtils
import com.ixletro.app.KeyCodec
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Subscription
import rx.functions.Action1
import com.ixletro.app.presentation.bean.general.Detail
import com.ixletro.app.presentation.bean.general.Item
import com.ixletro.app.vpn.ui.ParentFragment
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainConnectAnimatorFragment : ParentFragment(), GeneralView {
    /**
     * Holds the most recently started animation stream so the next showDetail can cancel it before
     * clearing the panel.
     */
    private var animationSubscription: Subscription? = null

    @Inject
    lateinit var presenter: GeneralAnimationPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_main_connect_anim,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to finish before the next line, since reading the lateinit presenter
        // earlier throws.
        AnimatorFragmentComponent.newBuilder()
            .setDependencies(appComponent)
            .build()
            .inject(this)
        presenter.setView(this)
        presenter.execute()
    }

    override fun showDetail(detail: Detail?) {
        val container = view?.findViewById<ViewGroup>(R.id.contentPanel)

        // Cancelling first keeps a pending download from adding an animation to the panel after it
        // has been cleared for the new Detail.
        if (animationSubscription != null) {
            animationSubscription!!.unsubscribe()
        }
        container?.removeAllViews()

        if (detail == null) {
            return
        }

        // detail.name is parsed as a color string such as "#FF0000"; a value Color.parseColor
        // cannot read throws IllegalArgumentException here.
        container?.setBackgroundColor(Color.parseColor(detail.name))

        val items = detail.items
        if (items.isEmpty()) {
            return
        }

        for (item in items) {
            // minValue picks the child kind: 2 builds an animation, 1 builds an image, and any
            // other value is skipped.
            if (item.minValue == 2) {
                // The emitter body runs on an IO thread because of subscribeOn; any error
                // resubscribes through retry(2), so a failing item gets at most three attempts
                // before NoOpErrorHandler drops the error.
                animationSubscription = Observable.create<String> { emitter ->
                    // Animations are cached on disk under "<data dir>/anim/<key of the url>"
                    val animFile = File(AppKeeper.getInstance().dataDirPath + "/anim/" + KeyCodec.encode(item.label))
                    // A cache hit needs an existing, non-empty file that reads without exception.
                    val animContent = FileContentReader.readFile(animFile)
                    if (animContent != null) {
                        emitter.onNext(animContent)
                        emitter.onCompleted()
                    } else {
                        // Clears a zero-length or unreadable cache file and makes sure the anim
                        // directory exists before the download writes into it.
                        animFile.delete()
                        (File(AppKeeper.getInstance().dataDirPath + "/anim/")).mkdirs()

                        val fileDownloader = OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build()
                        val request = Request.Builder().url(item.label).get().build()
                        // The call is asynchronous, so the emitter is signalled from OkHttp's
                        // callback thread and not from this block.
                        fileDownloader.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                emitter.onError(e)
                            }

                            @Throws(IOException::class)
                            override fun onResponse(call: Call, response: Response) {
                                val dataBody = response.body()
                                val responseText = dataBody?.string()
                                // The text is emitted before the cache write, so display does not
                                // wait on disk; a failed write is ignored and the next showDetail
                                // simply downloads again.
                                if (response.code() == 200 && responseText != null) {
                                    emitter.onNext(responseText)
                                    emitter.onCompleted()
                                    try {
                                        val fos = FileOutputStream(animFile)
                                        fos.write(responseText.toByteArray(Charsets.UTF_8))
                                        fos.close()
                                    } catch (ex: IOException) {
                                    }

                                } else {
                                    // A non-200 status or a missing body becomes an error, which
                                    // sets off the retry.
                                    emitter.onError(NullPointerException("nothing"))
                                }
                            }
                        })
                    }
                }.retry(2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { JsonValidator.validateJson(it) }
                    .subscribe({ fileContent ->
                        val animationView = LottieAnimationView(context)
                        // Reached on the main thread only for text that parsed as a JSON object;
                        // the encoded URL doubles as Lottie's cache key.
                        animationView.setAnimationFromJson(fileContent, KeyCodec.encode(item.label))
                        // -1 makes the animation loop forever.
                        animationView.setRepeatCount(-1)
                        // price is used as playback speed; 0 keeps Lottie's default speed.
                        if (item.price != 0.0f) {
                            animationView.setSpeed(item.price)
                        }
                        // order and quantity bound the playback frames; values of 0 or less leave
                        // that end of the range unchanged.
                        if (item.order > 0) {
                            animationView.setMinFrame(item.order)
                        }
                        if (item.quantity > 0) {
                            animationView.setMaxFrame(item.quantity)
                        }
                        container?.addView(animationView, createLayoutParams(item))
                        animationView.playAnimation()
                    }, NoOpErrorHandler)

                // Skips the image code below once the animation stream has been started.
                continue
            } else if (item.minValue != 1) {
                continue
            }
            val imageView = ImageView(context)
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            container?.addView(imageView, createLayoutParams(item))

            // A transparent color serves as both placeholder and error image, so a failed load
            // leaves the area empty.
            ImageLoader.loadWithPlaceholders(
                context,
                imageView,
                item.label,
                R.color.transparent,
                R.color.transparent
            )
        }
    }

    /**
     * Width comes from maxValue, height from count, start margin from step and top margin from
     * level; e.g. on a 1080 px screen a maxValue of 120 gives 1080/360*120 = 360 px.
     */
    private fun createLayoutParams(item: Item): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            PercentToPixels.toPixels(item.maxValue),
            PercentToPixels.toPixels(item.count)
        )
        params.marginStart = PercentToPixels.toPixels(item.step)
        params.topMargin = PercentToPixels.toPixels(item.level)
        return params
    }

    // Scales a value given on a 360-unit wide grid to pixels; 0 maps to MATCH_PARENT (-1)
    private object PercentToPixels {
        fun toPixels(value: Int): Int {
            if (value == 0) {
                return -1
            }
            // The division runs first in integer math, so a 1000 px screen gives 1000/360 = 2 px
            // per unit and a value of 100 becomes 200 px, not 277.
            return DeviceInfo.getScreenWidth() / 360 * value
        }
    }

    private object JsonValidator {
        /**
         * An empty result makes flatMap emit nothing, so the stream completes without calling the
         * subscriber; a JSON array or a blank string is rejected the same way.
         */
        fun validateJson(jsonString: String): Observable<out String> {
            if (CollectionUtils2.isEmpty(jsonString)) {
                return Observable.empty()
            }
            try {
                JSONObject(jsonString)
            } catch (ex: JSONException) {
                return Observable.empty()
            }

            return Observable.just(jsonString)
        }
    }


    private object FileContentReader {
        /**
         * Returns null when the file is missing, empty or fails to read, which sends the caller to
         * the download path.
         */
        fun readFile(file: File): String? {
            var content: String? = null
            if (file.exists() && file.length() > 0) try {
                content = IOUtils.toString(FileInputStream(file), "UTF-8")
            } catch (ex: Exception) {

            }

            return content
        }
    }


    /**
     * Supplying any error handler stops RxJava from raising OnErrorNotImplementedException; with
     * this one, failed animations just leave no view.
     */
    private object NoOpErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // no-op
        }
    }
}
