package com.brameria.hhylyh.myshequ.tmp;

import android.app.Activity;
import android.content.Intent;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShequSmokeTmpTest {
    @Test
    public void smoke() throws Exception {
        BackendStandIn b = StartTestSupport.backend(null);
        StartTestSupport.logIn();
        String[] names = {"myhuizhen.activity.ConsultaionPlanActivity","myhuizhen.activity.GroupOrderDetailActivity","myhuizhen.activity.InputConsultationCommentActivity","myhuizhen.activity.OrderListActivity",
            "myshequ.activity.AddTopicActivity","myshequ.activity.ApplyOpenActivity","myshequ.activity.DoctorApproveActivity","myshequ.activity.GiveUpPhoneCallActivity","myshequ.activity.GiveUpSuccessActivity","myshequ.activity.MyIndentActivity","myshequ.activity.OpenSuccessActivity","myshequ.activity.OpenTelePhoneConsultationActivity","myshequ.activity.PatientDetailActivity","myshequ.activity.PrivateDoctorMyPatientListActivity","myshequ.activity.PrivateDotorOrderDetailsActivity","myshequ.activity.RobOrderDetailActivity","myshequ.activity.WebForRobDetailActivity","myshequ.activity.ZhuanTiCommentHuiFuActivity","myshequ.activity.ZhuanTiLunTanDetailActivity"};
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.brameria.hhylyh." + n);
                Intent i = new Intent().setClassName("com.brameria.hhylyh", c.getName());
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                StartTestSupport.runFor(1500);
                System.out.println("SMOKE OK " + n + " texts=" + StartTestSupport.texts(a));
                for (BackendStandIn.LoggedRequest r : b.getRequests()) System.out.println("   REQ " + r.path + " " + r.info());
                b.clearLog();
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + n + " " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("   at " + st[k]);
                Throwable c = t.getCause();
                while (c != null) { System.out.println("  cause " + c); StackTraceElement[] s2 = c.getStackTrace(); for (int k = 0; k < Math.min(6, s2.length); k++) System.out.println("     at " + s2[k]); c = c.getCause(); }
            }
        }
        b.stop();
    }
}
