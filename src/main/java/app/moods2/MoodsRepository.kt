/*
 * Fetches the moods to show and pairs them with background images from the app assets. getMoods
 * filters and orders the API list, then buildMoodsWithImages decodes one asset per mood, darkens
 * and blurs it, and emits a single MoodsWithImages holding the moods, asset URLs and bitmaps. The
 * stream starts with a loading result and turns any failure into an error result.
 */
package app.moods2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.darkenBlurredBitmap
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.feature.moods.domain.model.MoodsWithImages
import com.fenrenex.feature.moods.ui.MoodsContract.Result
import com.fenrenex.feature.moods.ui.MoodsContract.Result.MoodsResult
import com.fenrenex.feature.moods.ui.MoodsContract.Result.NetworkError
import com.fenrenex.feature.moods.ui.MoodsContract.Result.UnknownError
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.domain.Mood
import com.fenrenex.network.errors.asRetrofitException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import network.api.MoodApi

internal class MoodsRepository(
    private val moodsApi: MoodApi,
    private val schedulerProvider: BaseSchedulerProvider,
    private val context: Context,
) {

    private fun loadBitmapFromAssets(filename: String): Bitmap? {
        val options = BitmapFactory.Options()
        // A sample size of 8 decodes at an eighth of the width and height, so a 1080 by 1920 asset
        // becomes 135 by 240.
        options.inSampleSize = 8
        val inputStream = context.assets.open(
            filename,
        )
        // Returns null when the stream cannot be decoded, while a missing file makes open throw
        // instead. The use block closes the stream in either case.
        return inputStream.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun buildMoodsWithImages(moodList: List<ApiMood>): Observable<MoodsWithImages> {
        return Flowable.create(FlowableOnSubscribe<MoodsWithImages> { emitter ->
            val imagesMap = HashMap<Int, String>()
            val bitmapsMap = HashMap<Int, Bitmap>()
            var bitmap = loadBitmapFromAssets("mood_bg_default.webp")
            // the default image is stored under the key -1
            imagesMap[-1] = "file:///android_asset/mood_bg_default.webp"

            if (emitter.isCancelled) {
                emitter.onComplete()
                return@FlowableOnSubscribe
            }
            // A null bitmap fails the !! here, and an exception thrown inside create is delivered
            // as an error, which getMoods maps to an error result.
            bitmapsMap[-1] =
                darkenBlurredBitmap(context, bitmap!!)

            // The decoded source is recycled right after darkenBlurredBitmap has used it,
            // releasing its pixels before the next decode.
            bitmap.recycle()
            var index = 0
            for (mood in moodList) {
                val (_, _, id) = mood
                if (emitter.isCancelled) {
                    imagesMap.clear()
                    bitmapsMap.clear()
                } else {
                    val moodUrl = String.format("file:///android_asset/mood_bg_%s.webp", id)
                    val moodFilename = String.format("mood_bg_%s.webp", id)
                    bitmap = loadBitmapFromAssets(moodFilename)
                    imagesMap[index] = moodUrl
                    if (emitter.isCancelled) {
                        emitter.onComplete()
                        break
                    }
                    bitmapsMap[index] = darkenBlurredBitmap(context, bitmap!!)
                    bitmap.recycle()
                    index++
                }
            }
            emitter.onNext(MoodsWithImages(moodList, imagesMap, bitmapsMap))
            emitter.onComplete()
        }, BackpressureStrategy.LATEST).toObservable()
    }

    /**
     * The comparator sorts by ascending ordering index: indices 3 and 1 give 2, so the mood with
     * index 1 comes first. Moods that should not be displayed are dropped before sorting.
     */
    fun getMoods(): Observable<Result> {
        return moodsApi.getMoods()
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { Mood.shouldBeDisplayed(it) }
            .toSortedList { m1, m2 -> Mood.getOrderingIndex(m1) - Mood.getOrderingIndex(m2) }
            .toObservable()
            .switchMap { list: List<ApiMood> -> buildMoodsWithImages(list) }
            .map { it.toMoodsWithImagesState() }
            .onErrorReturn { it.toErrorState() }
            .startWith(MoodsResult.MoodsLoading)
    }

    private fun MoodsWithImages.toMoodsWithImagesState(): Result =
        MoodsResult.Data(this)

    private fun Throwable.toErrorState(): Result =
        when {
            this.asRetrofitException().isNetworkError -> NetworkError(this)
            else -> UnknownError(this)
        }
}
