/*
 * Declares bulk insertion of pieces and deletion of one piece by id.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabasePiece;

import java.util.List;

public interface PieceDao {

  void insertAll(List<DatabasePiece> pieces);

  void deleteById(String id);
}
