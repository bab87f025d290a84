// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.exceptions.EMNoActiveCallException.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
