// Stand-in for the board's link library (the maker's native CRCP library): base of its services.
package com.evrebex.maxhub.crcp;

import com.evrebex.maxhub.common.NativeObject;

/**
 * A CRCP service (mirror sender, mirror receiver, file transfer ...), named by its id on the link.
 */
public abstract class Service extends NativeObject {

    protected Service(Object... params) {
        super(params);
    }

    public abstract String getId();
}
