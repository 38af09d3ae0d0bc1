/*
 * List source holding exactly one element, the given route table, in a fixed-size list.
 */
package onboarding;

import app.deeplink.routes.DeepLinkRouteTable;

import java.util.Arrays;

import listing.ListSource;

public final class SingleItemList extends ListSource {
    public SingleItemList(DeepLinkRouteTable deepLinkRouteTable) {
        super(Arrays.asList(deepLinkRouteTable));
    }
}
