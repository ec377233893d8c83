// Stand-in for the meeting-room board: showing a phone's photos (service photo_transfer.s).
package board;

import com.google.gson.JsonObject;

/**
 * show{url, name, size} is answered success once the photo is fetched; scale{scale, x, y} zooms
 * it, exit closes it. The board's user can close it ({@link #exit}) or zoom it ({@link #zoom}),
 * which the phone is told.
 */
public class PhotoHandler extends CastHandler {

    static final String SERVICE = "photo_transfer.s";

    private double mScale = 1;

    PhotoHandler(Board board) {
        super(board, SERVICE, "photo");
    }

    @Override
    public void onMessage(BoardSession session, String type, JsonObject message) {
        switch (type) {
            case "show":
                show(session, message);
                break;
            case "scale":
                synchronized (this) {
                    if (mOwner != session) {
                        return;
                    }
                    mScale = message.get("scale").getAsDouble();
                    Board.print("photo: " + mName + " zoomed to " + mScale + " at (" + message.get("x").getAsDouble()
                            + ", " + message.get("y").getAsDouble() + ")");
                }
                break;
            case "exit":
                synchronized (this) {
                    if (dropPending(session)) {
                        Board.print("photo: " + session.getPhoneName() + " gave up its photo before it showed");
                    }
                    if (mOwner != session) {
                        return;
                    }
                    Board.print("photo: " + session.getPhoneName() + " closed " + mName);
                    close();
                }
                break;
            default:
                Board.print("photo from " + session.getPhoneName() + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    @Override
    protected void onShown(BoardSession session, JsonObject message) {
        mScale = 1;
        send(session, "success", null);
    }

    /**
     * The board's user closes the photo.
     */
    public synchronized void exit() {
        String name = mName;
        BoardSession owner = close();
        if (owner != null) {
            Board.print("photo: closed " + name + " on the board");
            send(owner, "exit", null);
        }
    }

    /**
     * The board's user zooms the photo.
     */
    public synchronized void zoom(double scale, double x, double y) {
        if (mOwner == null) {
            return;
        }
        mScale = scale;
        JsonObject message = new JsonObject();
        message.addProperty("scale", scale);
        message.addProperty("x", x);
        message.addProperty("y", y);
        send(mOwner, "scale", message);
    }

    public synchronized double getScale() {
        return mScale;
    }
}
