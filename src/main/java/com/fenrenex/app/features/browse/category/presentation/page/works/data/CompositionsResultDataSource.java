/*
 * Contract for loading the compositions result for a composer id as an Observable, and for
 * clearing any results being held.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works.data;

import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsResult;

import io.reactivex.Observable;

public interface CompositionsResultDataSource {

    Observable<CompositionsResult> getCompositionsResult(String composerId);

    void clearCompositionsResult();

}
