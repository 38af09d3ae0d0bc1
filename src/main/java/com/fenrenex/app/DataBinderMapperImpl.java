/*
 * Acts as the app module's data-binding mapper. It binds no layouts itself and hands the binding
 * library the mappers of the feature modules through collectDependencies. Both getDataBinder
 * overloads look the layout id up in tagRequiredIds, throw if a listed layout's root view lacks a
 * tag, and otherwise return null. The mapping methods answer 0 and null for every input.
 */
package com.fenrenex.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Layout ids whose root views must carry a binding tag
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);


    @Override
      public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
              // A result of 0 means the layout id is not listed, and only positive values lead to
              // the tag check; for example, an unlisted id 42 gives 0 and skips straight to
              // returning null.
              int localizedLayoutId = tagRequiredIds.get(layoutId);
              if (localizedLayoutId > 0) {
                        final Object tag = view.getTag();
                        if (tag == null) {
                                    throw new RuntimeException("view must have a tag");
                                }
                    }
              // Even a correctly tagged view gets null, because no layout belongs to this mapper.
              return null;
          }


    @Override
      public List collectDependencies() {
              // Capacity 6 matches the six mappers added below; each call builds a fresh list
              // holding fresh mapper instances.
              ArrayList result = new ArrayList(6);
        // The base-adapters mapper is added first, followed by the five feature-module mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenrenex.feature.auth.DataBinderMapperImpl());
        result.add(new com.fenrenex.feature.moods.DataBinderMapperImpl());
        result.add(new com.fenrenex.feature.shared.DataBinderMapperImpl());
        result.add(new com.fenrenex.feature.sleep_timer.DataBinderMapperImpl());
        result.add(new com.fenrenex.feature.subscription.DataBinderMapperImpl());
        return result;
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


    @Override
      public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
              // A null or empty array returns here, before views[0] is read, which would otherwise
              // throw.
              if(views == null || views.length == 0) {
                        return null;
                    }
              int localizedLayoutId = tagRequiredIds.get(layoutId);
              if (localizedLayoutId > 0) {
                        // Only the first view's tag is checked; the other views in the array are
                        // not inspected.
                        final Object tag = views[0].getTag();
                        if (tag == null) {
                                    throw new RuntimeException("view must have a tag");
                                }
                    }
              return null;
          }
}
