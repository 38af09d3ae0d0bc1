package app.database.dao;

import com.fenrenex.models.database.DatabaseTracklist;

/**
 * Reads and writes tracklists, many through observable queries.
 */
public interface TracklistDao {
  void updateNameById(String trackListId, String name);

  Qf.h_2 observeAll();

  void deleteById(String id);

  void insert(DatabaseTracklist data);

  Qf.h_2 observeById(String id);

  Qf.h_2 observeByCollectionId(String collectionId);

  Qf.h_2 observeByCuratorId(String curatorId);

  Qf.h_2 observeAllSorted();
}
