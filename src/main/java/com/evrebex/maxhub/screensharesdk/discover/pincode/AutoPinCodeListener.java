package com.evrebex.maxhub.screensharesdk.discover.pincode;

import java.util.List;

/**
 * Told the pin codes of the receivers found nearby whenever one comes or goes.
 */
public interface AutoPinCodeListener {

    void onAutoPinCode(List<String> pinCodes);
}
