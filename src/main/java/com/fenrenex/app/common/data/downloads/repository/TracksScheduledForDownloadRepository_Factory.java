/*
 * Builds TracksScheduledForDownloadRepository for Dagger from a tracklist DAO and a DAO of
 * tracklists marked for download. get pulls both DAOs from their providers on each call and passes
 * them to newInstance, which calls the constructor. create wraps the two providers in a new
 * factory.
 */
package com.fenrenex.app.common.data.downloads.repository;

import com.fenrenex.app.common.data.model.TracklistDao;
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TracksScheduledForDownloadRepository_Factory implements Factory<TracksScheduledForDownloadRepository> {
  private final Provider<TracklistDao> trackListDaoProvider;

  private final Provider<TracklistMarkedAsDownloadDao> trackListMarkedAsDownloadDaoProvider;

  public TracksScheduledForDownloadRepository_Factory(
      Provider<TracklistDao> trackListDaoProvider,
      Provider<TracklistMarkedAsDownloadDao> trackListMarkedAsDownloadDaoProvider) {
    this.trackListDaoProvider = trackListDaoProvider;
    this.trackListMarkedAsDownloadDaoProvider = trackListMarkedAsDownloadDaoProvider;
  }

  @Override
  public TracksScheduledForDownloadRepository get() {
    // No instance is kept, so each get call constructs a new repository from the two DAOs the
    // providers return at that moment.
    return newInstance(trackListDaoProvider.get(), trackListMarkedAsDownloadDaoProvider.get());
  }

  public static TracksScheduledForDownloadRepository_Factory create(
      Provider<TracklistDao> trackListDaoProvider,
      Provider<TracklistMarkedAsDownloadDao> trackListMarkedAsDownloadDaoProvider) {
    return new TracksScheduledForDownloadRepository_Factory(trackListDaoProvider, trackListMarkedAsDownloadDaoProvider);
  }

  public static TracksScheduledForDownloadRepository newInstance(
      TracklistDao trackListDao,
      TracklistMarkedAsDownloadDao trackListMarkedAsDownloadDao) {
    // Argument order matches the constructor: the tracklist DAO comes first, then the
    // marked-as-download DAO.
    return new TracksScheduledForDownloadRepository(trackListDao, trackListMarkedAsDownloadDao);
  }
}
