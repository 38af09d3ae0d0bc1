package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DeepLinkDispatch's runtime delegate, which the served deeplinkdispatch 3.1.1 jar lacks
 * (only its annotations, DeepLinkEntry and Parser): matches a link against the given parsers and
 * opens the matching entry, an activity class or a static method taking (Context) or
 * (Context, Bundle) that returns an Intent or a TaskStackBuilder, with the link's path and query
 * parameters as extras.
 */
public class BaseDeepLinkDelegate {
  private final List<? extends Parser> loaders;

  public BaseDeepLinkDelegate(List<? extends Parser> loaders) {
    this.loaders = loaders;
  }

  private DeepLinkEntry findEntry(String uriString) {
    for (Parser loader : loaders) {
      DeepLinkEntry entry = loader.parseUri(uriString);
      if (entry != null) {
        return entry;
      }
    }
    return null;
  }

  public boolean supportsUri(String uriString) {
    return findEntry(uriString) != null;
  }

  public DeepLinkResult dispatchFrom(Activity activity) {
    Intent sourceIntent = activity.getIntent();
    Uri uri = sourceIntent == null ? null : sourceIntent.getData();
    if (uri == null) {
      return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
    }
    String uriString = uri.toString();
    DeepLinkEntry entry = findEntry(uriString);
    if (entry == null) {
      return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
    }
    Bundle parameters = sourceIntent.getExtras() == null ? new Bundle() : new Bundle(sourceIntent.getExtras());
    for (Map.Entry<String, String> parameter : entry.getParameters(uriString).entrySet()) {
      parameters.putString(parameter.getKey(), parameter.getValue());
    }
    // As DeepLinkDispatch does, the link's query parameters join the path's (a query value wins).
    for (String name : uri.getQueryParameterNames()) {
      for (String value : uri.getQueryParameters(name)) {
        parameters.putString(name, value);
      }
    }
    parameters.putBoolean(DeepLink.IS_DEEP_LINK, true);
    parameters.putString(DeepLink.URI, uriString);
    try {
      if (entry.getType() == DeepLinkEntry.Type.CLASS) {
        activity.startActivity(new Intent(activity, entry.getActivityClass()).putExtras(parameters).setData(uri));
        return new DeepLinkResult(true, uriString, null);
      }
      Object target = invoke(entry, activity, parameters);
      if (target instanceof TaskStackBuilder) {
        TaskStackBuilder stack = (TaskStackBuilder) target;
        stack.editIntentAt(stack.getIntentCount() - 1).putExtras(parameters);
        stack.startActivities();
      } else {
        Intent intent = (Intent) target;
        if (intent.getAction() == null) {
          intent.setAction(sourceIntent.getAction());
        }
        activity.startActivity(intent.putExtras(parameters).setData(uri));
      }
      return new DeepLinkResult(true, uriString, null);
    } catch (ReflectiveOperationException | RuntimeException e) {
      return new DeepLinkResult(false, uriString, "Could not open deep link " + uriString + ": " + e);
    }
  }

  private static Object invoke(DeepLinkEntry entry, Context context, Bundle parameters) throws ReflectiveOperationException {
    Class<?> type = entry.getActivityClass();
    try {
      Method method = type.getMethod(entry.getMethod(), Context.class);
      return method.invoke(null, context);
    } catch (NoSuchMethodException e) {
      return type.getMethod(entry.getMethod(), Context.class, Bundle.class).invoke(null, context, parameters);
    }
  }
}
