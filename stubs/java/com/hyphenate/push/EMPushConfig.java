// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.push.EMPushConfig: the vendor push types turned on.
package com.hyphenate.push;

import java.util.ArrayList;
import java.util.List;

public class EMPushConfig {
    private final List<EMPushType> enabledPushTypes = new ArrayList<EMPushType>();

    public List<EMPushType> getEnabledPushTypes() {
        return enabledPushTypes;
    }
}
