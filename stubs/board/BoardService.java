// Stand-in for the meeting-room board: the handler of one of its services.
package board;

import com.google.gson.JsonObject;

/**
 * Gets the messages phones send on one service, on that phone's session thread.
 */
public interface BoardService {

    /**
     * @param type    the message's type ("t")
     * @param message the whole message
     */
    void onMessage(BoardSession session, String type, JsonObject message);

    /**
     * The phone left; drop what the service kept for it.
     */
    default void onSessionClosed(BoardSession session) {
    }
}
