package com.evrebex.maxhub.screensharesdk.connection.linkcode;

/**
 * The link-code service to ask: its address and the client credentials the token is issued for.
 * By default these come from the system properties {@link #PROPERTY_URL},
 * {@link #PROPERTY_CLIENT_ID} and {@link #PROPERTY_CLIENT_SECRET}; without an address no link
 * code can be looked up.
 */
public class LinkCodeEnv {

    public static final String PROPERTY_URL = "screenshare.linkcode.url";
    public static final String PROPERTY_CLIENT_ID = "screenshare.linkcode.clientId";
    public static final String PROPERTY_CLIENT_SECRET = "screenshare.linkcode.clientSecret";

    private final String mServerUrl;
    private final String mClientId;
    private final String mClientSecret;

    /**
     * @param serverUrl for example "http://127.0.0.1:7440"; null when there is no service
     */
    public LinkCodeEnv(String serverUrl, String clientId, String clientSecret) {
        mServerUrl = serverUrl == null ? null : serverUrl.replaceAll("/+$", "");
        mClientId = clientId == null ? "" : clientId;
        mClientSecret = clientSecret == null ? "" : clientSecret;
    }

    public static LinkCodeEnv fromSystemProperties() {
        return new LinkCodeEnv(System.getProperty(PROPERTY_URL), System.getProperty(PROPERTY_CLIENT_ID),
                System.getProperty(PROPERTY_CLIENT_SECRET));
    }

    public boolean isConfigured() {
        return mServerUrl != null && !mServerUrl.isEmpty();
    }

    /**
     * Where the client-credentials token is issued.
     */
    public String getTokenUrl() {
        return mServerUrl + "/oauth/token";
    }

    /**
     * Where a link code is looked up.
     */
    public String getLinkCodeInfoUrl() {
        return mServerUrl + "/api/user/linkCode/info";
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }
}
