/*
 * Receives both outcomes of a q.e attribution request. On success it merges the returned pairs
 * into the map given at construction, saves that whole map as JSON under deeplinkAttribution, then
 * passes it to AppsFlyerLib.access$7200. On failure it saves the map unchanged and reports the
 * error through AppsFlyerLib.ˏॱ.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$3 implements q.e {
	private Map attributionMap;
	private WeakReference contextReference;
	private AppsFlyerLib appsFlyerLib;

	AppsFlyerLib$3(AppsFlyerLib lib, Map map, WeakReference reference) {
		this.appsFlyerLib = lib;
		this.attributionMap = map;
		this.contextReference = reference;
	}

	// Failure callback of q.e; the name is fixed by the library interface.
	@Override
	public final void ˋ(String error)
	{
		// If ˏॱ is null the failure is dropped and nothing is saved.
		if (AppsFlyerLib.ˏॱ != null) {
			this.saveAttribution(this.attributionMap);
			AppsFlyerLib.ˏॱ.onAttributionFailure(error);
		}
	}

	// Success callback of q.e; the name is fixed by the library interface.
	@Override
	public final void ॱ(Map<String, String> results)
	{
		Iterator<String> keyIterator = results.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			this.attributionMap.put(key, results.get(key));
		}
		this.saveAttribution(this.attributionMap);
		AppsFlyerLib.access$7200(this.attributionMap);
	}

	private void saveAttribution(Map<String, String> attributions)
	{
		// The context is held weakly, so once it has been collected, saving is skipped without
		// notice.
		if (this.contextReference.get() != null) {
			String json = new JSONObject(attributions).toString();
			AppsFlyerLib.access$6400(((Context) this.contextReference.get()), "deeplinkAttribution", json);
		}
	}
}
