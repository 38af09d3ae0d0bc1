/*
 * A data-binding mapper that owns one layout, the force-upgrade activity, and that the other
 * feature mappers list as a dependency. The static block maps that layout's resource id to local
 * index 1. getDataBinder looks up the index and requires a non-null view tag. For index 1 it
 * builds ActivityForceUpgradeBinding only when the tag equals the layout's generated tag string,
 * and otherwise throws IllegalArgumentException.
 */
package com.fenrenex.feature.shared;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources3.ViewIds;

import binding.ActivityForceUpgradeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // Index 1 must match the switch case below. Index 0 cannot be used, because SparseIntArray.get
    // returns 0 for a layout id it does not hold.
    layoutIds.put(ViewIds.activityForceUpgrade, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dataBinders= new ArrayList<DataBinderMapper>(1);
    dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dataBinders;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/activity_force_upgrade_0".equals(tag)) {
            return new ActivityForceUpgradeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_upgrade is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload checks the tag but never builds a binding, so even the force-upgrade layout
    // gives null when passed as an array.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only this module's one binding tag maps back to its layout id; any other tag gives 0.
    return "layout/activity_force_upgrade_0".equals(tag) ? ViewIds.activityForceUpgrade : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding ids of its own.
    return null;
  }
}
