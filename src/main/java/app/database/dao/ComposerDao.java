/*
 * Declares bulk insertion of composers and deletion of one by id.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseComposer;

import java.util.List;

public interface ComposerDao {

  void insertAll(List<DatabaseComposer> tracks);

  void deleteById(String id);
}
