/*
 * Five data-free singleton cases, one for each playlist operation awaiting confirmation.
 */
package playlistedit

sealed class PlaylistAction {
    object ConfirmShare : PlaylistAction()
    object ConfirmSort : PlaylistAction()
    object ConfirmExit : PlaylistAction()
    object ConfirmDelete : PlaylistAction()
    object ConfirmRename : PlaylistAction()
}
