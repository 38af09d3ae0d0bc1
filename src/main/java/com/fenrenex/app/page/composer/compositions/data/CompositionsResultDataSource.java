/*
 * Declares fetching a composer's compositions by id as an Observable, and clearing any held
 * results.
 */
package com.fenrenex.app.page.composer.compositions.data;

import com.fenrenex.app.page.composer.compositions.CompositionsResult;

import io.reactivex.Observable;

public interface CompositionsResultDataSource {

  Observable<CompositionsResult> getCompositionsResult(String composerId);

  void clearCompositionsResult();
}
