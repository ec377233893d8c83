// Stand-in for the board's link library (the maker's native CRCP library): where the mirror's encoded video goes.
package com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.projection;

public class DataSource {

    private static final DataSource sInstance = new DataSource();
    private final DataController mDataController = new DataController();

    private DataSource() {
    }

    public static DataSource getInstance() {
        return sInstance;
    }

    public DataController getDataController() {
        return mDataController;
    }
}
