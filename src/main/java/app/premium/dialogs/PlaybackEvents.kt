package app.premium.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.models.domain.StreamQuality

/**
 * The rows of StreamQualityDialogFragment's single-choice list, one per quality, labelled for
 * streaming or downloads. Qualities left out of setAvailableQualities stay listed but can't be
 * picked, so the list positions keep matching the fragment's items.
 */
class PlaybackEvents(
    context: Context,
    private val dialogType: DialogType,
    qualities: List<StreamQuality>,
    assertionsProvider: AssertionsProvider,
) : ArrayAdapter<StreamQuality>(context, android.R.layout.simple_list_item_single_choice, qualities) {
    private var availableQualities: List<StreamQuality> = qualities

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val quality = getItem(position)!!
        view.setText(
            when (dialogType) {
                DialogType.STREAM_QUALITY -> quality.getStreamingLabelStringId()
                DialogType.DOWNLOAD_QUALITY -> quality.getDownloadLabelStringId()
            },
        )
        view.isEnabled = isEnabled(position)
        return view
    }

    override fun isEnabled(position: Int) = getItem(position) in availableQualities

    fun setAvailableQualities(qualities: List<StreamQuality>) {
        availableQualities = qualities
        notifyDataSetChanged()
    }
}
