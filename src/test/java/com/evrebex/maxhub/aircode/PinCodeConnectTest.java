/*
 * Each test connects the shared CrcpManager to an in-process board named "Room 101", which is
 * started before the test and stopped after it. The board's pin is used twice: AirCodeManager
 * turns it into the board's address, and the same pin is set as the auth key before connect.
 */
package com.evrebex.maxhub.aircode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import board.Board;

/** Connecting by pin code: the pin a board shows leads the link to that board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinCodeConnectTest {

    private Board mBoard;
    private final CrcpManager mCrcp = CrcpManager.getInstance();

    @Before
    public void startBoard() throws Exception {
        mBoard = new Board("Room 101", 0).start();
    }

    @After
    public void stopBoard() {
        // The session is dropped before the board stops, so no link is left over for the next
        // test.
        mCrcp.disconnect();
        mBoard.stop();
    }

    @Test
    public void theBoardsPinConnectsToItAndTheSessionShowsItsNameAndServices() {
        String pin = mBoard.getPinCode();
        AirParseResult address = AirCodeManager.parsePinCode(pin);
        mCrcp.setAuthKey(pin);

        // Connect returns a status code, so success is checked against CrcpManager.SUCCESS.
        assertEquals(CrcpManager.SUCCESS, mCrcp.connect(address.getIp(), address.getPort(), 3000, null));
        String session = mCrcp.getSessionId();
        assertEquals("Room 101", mCrcp.getDeviceInfoOffer().getDeviceInfo(session).getDeviceName());
        assertTrue(mCrcp.getServerServices().containsAll(Arrays.asList("video_mirror.c", "remote_input.s", "video_mirror.s")));

        mCrcp.disconnect();
        // Disconnect clears the session id.
        assertNull(mCrcp.getSessionId());
    }

    @Test
    public void aMistypedPinFails() {
        String pin = mBoard.getPinCode();
        // Only the last digit changes, so the length stays the same and the pin always differs
        // from the real one. For example, "4820" becomes "4821" and "4823" becomes "4820".
        String wrong = pin.substring(0, pin.length() - 1) + (pin.endsWith("0") ? "1" : "0");
        AirParseResult address = AirCodeManager.parsePinCode(wrong);
        mCrcp.setAuthKey(wrong);

        // The address and the auth key both come from the wrong pin, so the test only checks that
        // connect does not succeed and leaves no session.
        assertNotEquals(CrcpManager.SUCCESS, mCrcp.connect(address.getIp(), address.getPort(), 3000, null));
        assertNull(mCrcp.getSessionId());
    }
}
