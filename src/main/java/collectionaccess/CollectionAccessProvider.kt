package collectionaccess

import com.fenrenex.models.domain.Favorite
import io.reactivex.Single

interface CollectionAccessProvider {
    fun collectionFor(favorite: Favorite): Single<CollectionAccessResult>
}
