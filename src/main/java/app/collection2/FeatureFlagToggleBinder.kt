/*
 * Wires a status-row switch that adds or removes a download filter on the collection adapter. It
 * shows that row only when the offline listening flag is on. bind attaches the listeners first and
 * then suspends until the flags repository emits. It must therefore be called from a coroutine,
 * and it returns only after the row visibility has been set.
 */
package app.collection2

import android.view.View
import app.collection.BaseCollectionAdapter
import app.collection.filter.CollectionFilter
import app.ui.binding.CollectionSubpageBinding
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import featureflags.FeatureFlagsRepository
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

class FeatureFlagToggleBinder(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val dispatchers: CoroutinesDispatchers
) {

    private fun bindListeners(
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        val statusBinding = binding.statusBinding

        statusBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            onToggleChanged(adapter, isChecked)
        }

        statusBinding.row.setOnClickListener {
            onRowClicked(binding)
        }
    }

    private fun onToggleChanged(
        adapter: BaseCollectionAdapter,
        isChecked: Boolean
    ) {
        // Checked adds DownloadFilter(true). Unchecked removes every DownloadFilter by class,
        // whatever value it holds.
        when (isChecked) {
            true -> adapter.addFilter(CollectionFilter.DownloadFilter(true))
            false -> adapter.removeFiltersOfClass(CollectionFilter.DownloadFilter::class)
        }
    }

    private fun onRowClicked(
        binding: CollectionSubpageBinding
    ) {
        // performClick flips the switch, which fires the checked-change listener. A tap on the row
        // therefore takes the same filter path as a tap on the switch itself.
        binding.statusBinding.toggle.performClick()
    }

    private fun applyToggleVisibility(
        binding: CollectionSubpageBinding,
        isOfflineListeningOn: Boolean
    ) {
        // GONE rather than INVISIBLE, so the hidden row takes no layout space.
        binding.statusBinding.rowContainer.visibility = if (isOfflineListeningOn) View.VISIBLE else View.GONE
    }

    // Flags are read on the IO dispatcher, the row visibility is applied on main.
    private suspend fun loadFlagState(
        binding: CollectionSubpageBinding
    ) {
        withContext(dispatchers.IO) {
            // awaitFirst takes only the first emission. If the stream fails or completes without a
            // value, it throws and bind ends with an exception.
            val flags = featureFlagsRepository.get().awaitFirst()

            withContext(dispatchers.Main) {
                applyToggleVisibility(binding, flags.isOfflineListeningOn)
            }
        }
    }

    suspend fun bind(
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        bindListeners(binding, adapter)
        loadFlagState(binding)
    }
}
