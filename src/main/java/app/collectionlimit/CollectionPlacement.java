package app.collectionlimit;

import app.collections.ExtendedList;
import app.collections.ExtendedLists;

public enum CollectionPlacement {
	/**
	 * Show the collection bound view on top, and the learn more option below it.
	 */
	ViewCollectionOnTop,

	/**
	 * Show the learn more text on top, and the collection bound view below it.
	 */
	LearnMoreOnTop,

	/**
	 * Only show the view collection action, without any learn more option
	 */
	OnlyViewCollection,
	;

	/**
	 * Built once at class load from values(), which lists the constants in declaration order.
	 */
	private static final ExtendedList valueLookup = ExtendedLists.of(values());
}
