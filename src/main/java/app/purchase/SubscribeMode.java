/*
 * Names three subscription modes; entries holds a Kotlin EnumEntries view of values(), built once.
 */
package app.purchase;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscribeMode
{
    INITIAL_SUBSCRIBE,
    UPGRADE,
    FORBIDDEN;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
