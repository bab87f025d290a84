// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMError: the error codes the callers compare with.
package com.hyphenate;

public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int INVALID_PARAM = 5;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int GROUP_INVALID_ID = 600;
    public static final int CALL_INVALID_ID = 800;
}
