/*
 * Three theme choices, each mapped to its own label string resource.
 */
package settings.injection;

import com.fenrenex.app.R;

import kotlin.NoWhenBranchMatchedException;

import app.collections.ExtendedList;
import app.collections.ExtendedLists;

public enum ThemeMode {

    FollowSystem,
    ForceLight,
    ForceDark;

    private static final ExtendedList<ThemeMode> entries = ExtendedLists.of(values());

    // Resource id of the label for this mode.
    public final int getLabelResId() {
        // Each constant has a case returning its label; for example, ForceDark returns
        // settings_themeForceDark. A new constant needs a case here.
        switch (this) {
            case FollowSystem:
                return R.string.settings_themeFollowSystem;
            case ForceLight:
                return R.string.settings_themeForceLight;
            case ForceDark:
                return R.string.settings_themeForceDark;
        }
        // Reached only by a constant without a case. None of the three gets here; the throw lets
        // the method compile.
        throw new NoWhenBranchMatchedException();
    }

}
