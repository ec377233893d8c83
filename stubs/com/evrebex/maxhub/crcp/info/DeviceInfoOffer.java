// Stand-in for the board's link library (the maker's native CRCP library): the board's self-description per session.
package com.evrebex.maxhub.crcp.info;

/**
 * What the connected board offered at connect time, looked up by session id. Both lookups give
 * null for a session id that is not the current one.
 */
public interface DeviceInfoOffer {
    DeviceInfo getDeviceInfo(String sessionId);

    /**
     * @return the board's property (for example "osName", or the JSON texts "NetInfo" and
     * "config"), or null when it has none
     */
    String getProperty(String sessionId, String key);
}
