package com.evrebex.maxhub.screensharesdk.callback;

/**
 * A feature manager held by FunConfigManager.
 */
public interface IManager {

    /**
     * Ends the manager's work for the current connection and drops its listeners. The manager
     * stays usable for the next connection.
     */
    void destroy();
}
