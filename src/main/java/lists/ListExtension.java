package lists;

/** Marks a list type of this program's own; it has no members. */
public interface ListExtension {
}
