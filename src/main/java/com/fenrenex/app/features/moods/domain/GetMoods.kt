/*
 * Loads the mood list on the io scheduler, keeps the moods Mood.shouldBeDisplayed accepts and
 * sorts them by ordering index. It then decodes a bundled background asset for each mood, plus a
 * default one, and blurs and darkens each asset. The moods are emitted as MoodsWithImages inside
 * Data after an initial Loading, and errors become NetworkError or UnknownError items. The URL and
 * bitmap maps are keyed by position in the sorted list, with -1 holding the default.
 */
package com.fenrenex.app.features.moods.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenrenex.app.common.data.model.Mood
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.presentation.utils.blurAndDarken
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.moods.MoodScreenContract.Result as MoodResult
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw
import com.fenrenex.app.features.moods.presentation.MoodsWithImages
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

class GetMoods @Inject constructor(private val apiService: FenrenexAPIService,
                                   private val schedulerProvider: BaseSchedulerProvider,
                                   @AppContext private val context: Context) {

    operator fun invoke(): Observable<MoodResult> {
        return apiService.getMoods()
                .subscribeOn(schedulerProvider.io())
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { Mood.shouldBeDisplayed(it) }
                .toSortedList { first, second ->
                    (Mood.getOrderingIndex(first) - Mood.getOrderingIndex(second))
                }
                .toObservable()
                .switchMap<MoodsWithImages> { moods -> moodsTransformer(moods) }
                .map<MoodResult> { MoodResult.MoodsResult.Data(it) }
                .onErrorReturn { throwable ->
                    val retrofitException = throwable.asRetrofitException()
                    if (retrofitException.isNetworkError) {
                        MoodResult.NetworkError(throwable)
                    } else {
                        MoodResult.UnknownError(throwable)
                    }
                }
                .startWith(MoodResult.MoodsResult.Loading)
    }


    /**
     * Decoding and blurring run inside the create body on the subscribing io thread. Exceptions
     * thrown there reach onErrorReturn in invoke as an error signal.
     */
    private fun moodsTransformer(apiMoods: List<MoodRaw>) = Flowable.create<MoodsWithImages>({ emitter ->

        var imageUrls = HashMap<Int, String>()
        var blurredImages = HashMap<Int, Bitmap>()

        // load default mood image - for position -1
        val defaultFileName = "mood_bg_default.webp"
        val defaultMoodBitmap = getMoodBitmap(defaultFileName)
        // The default image always takes key -1, so the keys 0 and up stay free for list
        // positions.
        imageUrls[-1] = "$ASSET_BASE$defaultFileName"
        if (!emitter.isCancelled) {
            // Only the blurred result is stored, and the decoded asset is recycled after blurring.
            blurredImages[-1] = blurAndDarken(context, defaultMoodBitmap!!)
            defaultMoodBitmap.recycle()
        } else {
            emitter.onComplete()
            return@create
        }

        var idx = 0
        // Only the third component of each MoodRaw, slug, is used to name its asset.
        for ((_, _, slug) in apiMoods) {
            // After cancellation both maps are emptied, and the remaining moods are skipped
            // without decoding.
            if (emitter.isCancelled) {
                imageUrls.clear()
                blurredImages.clear()
                continue
            }
            // A slug "calm" gives the URL ASSET_BASE + "mood_bg_calm.webp", while the decode reads
            // the bare asset name "mood_bg_calm.webp".
            val imageUrl = java.lang.String.format("${ASSET_BASE}mood_bg_%s.webp", slug)
            val moodBitmap = getMoodBitmap(java.lang.String.format("mood_bg_%s.webp", slug))

            imageUrls[idx] = imageUrl
            if (!emitter.isCancelled) {
                blurredImages[idx] = blurAndDarken(context, moodBitmap!!)
                moodBitmap.recycle()
            } else {
                emitter.onComplete()
                break
            }
            // idx advances only after a bitmap is stored, so the keys run 0, 1, 2 in apiMoods
            // order.
            idx += 1
        }

        emitter.onNext(MoodsWithImages(apiMoods, imageUrls, blurredImages))
        emitter.onComplete()
    }, BackpressureStrategy.LATEST).toObservable()


    private fun getMoodBitmap(filePath: String): Bitmap? {
        val options = BitmapFactory.Options()
        // A sample size of 8 decodes at one eighth of the width and height. For example, a
        // 1080x1920 asset becomes 135x240.
        options.inSampleSize = 8
        // use closes the asset stream even when decoding throws.
        return context.assets.open(filePath).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
    }


    companion object {
        private val ASSET_BASE = "file:///android_asset/"
    }
}
