// Stand-in for the meeting-room board: do-not-disturb mode (service session_audit.s).
package board;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A phone turns do-not-disturb on ("audit" {on}) and, while it casts, locks the board ("lock") so
 * no other phone takes it over, until "unlock" or until it leaves. A lock while another phone
 * holds it is refused.
 */
public class SessionAuditHandler implements BoardService {

    private final Set<BoardSession> mDoNotDisturb = ConcurrentHashMap.newKeySet();
    private BoardSession mHolder;

    @Override
    public synchronized void onMessage(BoardSession session, String type, JsonObject message) {
        String phone = session.getPhoneName();
        switch (type) {
            case "audit":
                boolean on = message.get("on").getAsBoolean();
                if (on) {
                    mDoNotDisturb.add(session);
                } else {
                    mDoNotDisturb.remove(session);
                }
                Board.print("do-not-disturb " + (on ? "on" : "off") + " for " + phone);
                break;
            case "lock":
                if (mHolder != null && mHolder != session) {
                    Board.print("lock by " + phone + " refused: held by " + mHolder.getPhoneName());
                } else {
                    mHolder = session;
                    Board.print("locked by " + phone);
                }
                break;
            case "unlock":
                if (mHolder == session) {
                    mHolder = null;
                    Board.print("unlocked by " + phone);
                }
                break;
            default:
                Board.print("session audit from " + phone + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    @Override
    public synchronized void onSessionClosed(BoardSession session) {
        mDoNotDisturb.remove(session);
        if (mHolder == session) {
            mHolder = null;
            Board.print("unlocked: " + session.getPhoneName() + " left");
        }
    }

    /**
     * @return the name of the phone that holds the lock, or null
     */
    public synchronized String getLockHolder() {
        return mHolder == null ? null : mHolder.getPhoneName();
    }

    public boolean isDoNotDisturb(String phoneName) {
        for (BoardSession session : mDoNotDisturb) {
            if (session.getPhoneName().equals(phoneName)) {
                return true;
            }
        }
        return false;
    }
}
