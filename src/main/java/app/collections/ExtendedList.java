/*
 * Joins the List contract and ListExtension in one type, adding no members.
 */
package app.collections;

import java.util.List;

import lists.ListExtension;

public interface ExtendedList<E> extends List<E>, ListExtension {
}
