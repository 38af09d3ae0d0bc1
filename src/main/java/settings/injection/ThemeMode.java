package settings.injection;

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
        // Each constant maps to its own label id. A new constant without a case here reaches the
        // throw at run time, not at compile time.
        switch (this) {
            case FollowSystem:
                return 2131953147;
            case ForceLight:
                return 2131953149;
            case ForceDark:
                return 2131953148;
        }
        throw new NoWhenBranchMatchedException();
    }

}
