/*
 * Builds the PushService the app declares for JPush and starts it with the JPush user-service
 * action. It then checks that the service has not stopped itself and that onBind gives null.
 * Finally it destroys the service through the controller, which ends its lifecycle.
 */
package com.brameria.hhylyh.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The JPush service the app declares: it starts, keeps running and offers no binder of its own. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void startsAndBindsWithoutABinderOfItsOwn() {
        // startCommand(0, 1) passes flags 0 and start id 1, as a single first start would.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class,
                new Intent("cn.jiguang.user.service.action")).create().startCommand(0, 1);
        PushService service = controller.get();
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertNull(service.onBind(new Intent("cn.jiguang.user.service.action")));
        controller.destroy();
    }
}
