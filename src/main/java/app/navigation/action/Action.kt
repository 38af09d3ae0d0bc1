/*
 * Defines the closed set of navigation actions, each with an enabled flag and, for some, the
 * Destination it came from. Subclasses that hold data implement value equality, hashing and a
 * readable toString by hand, so two separately built actions with equal fields compare equal. The
 * parameterless actions are singleton objects.
 */
package app.navigation.action

import app.destinations.Destination
import com.fenrenex.models.WebLocation
import com.fenrenex.models.ui.CollectionSubpageType
import java.io.Serializable

/**
 * The enabled value is fixed per subclass: true for OpenLocation, AddToPlaylist and Back, and
 * false for the rest. The source stays null unless a subclass overrides it with a non-null value,
 * as OpenLocation and AddToPlaylist do.
 */
sealed class Action(val enabled: Boolean, open val source: Destination? = null) : Serializable {
    class OpenLocation(val location: WebLocation, override val source: Destination) :
        Action(true, source) {
        override fun toString(): String {
            return "OpenLocation(location=$location, source=$source)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenLocation) return false

            // Source takes part in equality, so the same location opened from two different
            // destinations gives two unequal actions.
            if (location != other.location) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = location.hashCode()
            // Combines the same fields that equals compares, so equal actions always hash alike; a
            // location hash of 5 and a source hash of 2 give 31*5+2 = 157.
            result = 31 * result + source.hashCode()
            return result
        }
    }

    class AddToPlaylist(val trackIds: List<String>, override val source: Destination) :
        Action(true, source) {
        override fun toString(): String {
            return "AddToPlaylist(trackIds=$trackIds, source=$source)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddToPlaylist) return false

            // List equality depends on order, so tracks [a, b] and [b, a] make unequal actions.
            if (trackIds != other.trackIds) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = trackIds.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }
    }

    class RouteLocationToWeb(val location: WebLocation) : Action(false) {
        override fun toString(): String {
            return "RouteLocationToWeb(location=$location)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteLocationToWeb) return false

            if (location != other.location) return false

            return true
        }

        override fun hashCode(): Int {
            return location.hashCode()
        }
    }

    class OpenCollectionSubpage(val collectionSubpageType: CollectionSubpageType) : Action(false) {
        override fun toString(): String {
            return "OpenCollectionSubpage(collectionSubpageType=$collectionSubpageType)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenCollectionSubpage) return false

            // Only the subpage type is compared, since it is the sole field.
            return collectionSubpageType == other.collectionSubpageType
        }

        override fun hashCode(): Int {
            return collectionSubpageType.hashCode()
        }
    }

    object Dismiss : Action(false)
    object Back : Action(true)
}
