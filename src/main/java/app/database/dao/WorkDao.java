/*
 * Declares bulk insertion of works and deletion of one by its id.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseWork;

import java.util.List;

public interface WorkDao {

  void insertAll(List<DatabaseWork> tracks);

  void deleteById(String id);
}
