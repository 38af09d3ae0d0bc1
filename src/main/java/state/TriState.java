package state;

/**
 * An enum class defining three possible state values.
 */
public enum TriState {

    /**
     * Indicates an on value or state.
     */
    On,

    /**
     * Indicates an off value or state.
     */
    Off,

    /**
     * Indicates an indeterminate value or state.
     */
    Indeterminate;

    /**
     * Built from values(), so it follows declaration order: On, Off, Indeterminate.
     */
    private static final kotlin.enums.EnumEntries LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
