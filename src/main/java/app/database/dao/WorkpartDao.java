package app.database.dao;

import com.fenrenex.models.database.DatabaseWorkpart;

import java.util.List;

/**
 * Bulk insert and delete by work id for workparts, implemented by WorkpartDaoImpl.
 */
public interface WorkpartDao {

  void insertAll(List<DatabaseWorkpart> workparts);

  void deleteById(String workId);
}
