package lists;

/**
 * Marker that ExtendedList adds to List; callers use no members of it.
 */
public interface ListExtension {
}
