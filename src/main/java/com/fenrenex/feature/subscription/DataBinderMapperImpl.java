/*
 * A data-binding mapper that binds nothing itself. Its layout table is empty, so getDataBinder
 * returns null for any id. Real bindings come from the two mappers collectDependencies reports:
 * the library base adapters and the shared feature mapper that holds the force-upgrade layout.
 */
package com.fenrenex.feature.subscription;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dataBinders= new ArrayList<DataBinderMapper>(2);
    dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinders.add(new com.fenrenex.feature.shared.DataBinderMapperImpl());
    return dataBinders;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With no entries the lookup gives 0, so this branch and its tag check are skipped for every
    // layout id.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      android.view.View[] views, int layoutId) {
    // A null or empty array is answered with null at once. Otherwise only the first view's tag
    // would matter.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // This module binds no layout, so no tag maps to a layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding ids of its own.
    return null;
  }
}
