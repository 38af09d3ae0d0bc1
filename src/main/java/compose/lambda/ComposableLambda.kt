package compose.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.remember

/** Data key of the movable group that holds a composable lambda. */
private val lambdaKey = Any()

/** Shifts [key] left by three bits for each [level] (taken modulo ten), plus one bit. */
internal fun shiftForSlot(key: Int, level: Int): Int = key shl ((level % 10 * 3) + 1)

/**
 * Reuses the composable lambda remembered in a movable group for [key], or creates and
 * remembers a new one, and points it at [block].
 */
fun groupedComposableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda {
    // Because the group is movable and keyed by key, the remembered lambda follows its call site
    // when siblings reorder.
    composer.startMovableGroup(key.rotateLeft(1), lambdaKey)
    val slot = composer.rememberedValue()
    val lambda: ComposableLambdaImpl
    // Composer.Empty means nothing is remembered here yet.
    if (slot === Composer.Empty) {
        lambda = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(lambda)
    } else {
        lambda = slot as ComposableLambdaImpl
        // The lambda object is kept, so callers holding it see the new block.
        lambda.update(block)
    }
    composer.endMovableGroup()
    return lambda
}

/** Remembers a composable lambda for [key] and points it at the current [block]. */
@Composable
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda {
    val wrapper =
        remember {
            ComposableLambdaImpl(key, tracked, block)
        }
    // remember keeps only the first block, so later blocks must be pushed in on every composition.
    wrapper.update(block)
    return wrapper
}

fun composableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    ComposableLambdaImpl(key, tracked, block)

/** The value two shifted into the bits of [slot]. */
internal fun keyForLevelTwo(slot: Int): Int = shiftForSlot(2, slot)

/** Whether [scope] may stand in for [other]; a missing [scope] always may. */
fun isEquivalentRecord(scope: RecomposeScope?, other: RecomposeScope?): Boolean {
    if (scope != null) {
        if (scope is RecomposeScopeImpl) {
            if (other is RecomposeScopeImpl) {
                // An invalid scope, the same scope or a scope at the same anchor matches.
                if (!scope.valid || scope == other || scope.anchor == other.anchor) return true
            }
        }
        // A non-null scope matches only when both scopes are RecomposeScopeImpl.
        return false
    }
    return true
}

/** The value one shifted into the bits of [slot]. */
internal fun keyForLevelOne(slot: Int): Int = shiftForSlot(1, slot)
