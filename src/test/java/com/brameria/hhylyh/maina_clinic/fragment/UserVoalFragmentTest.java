/*
 * Checks the comment list inside MineHomePageActivity against a BackendStandIn serving a
 * comment-list document, looking at the count text the screen shows and the page number each
 * request sends. Each test writes the document, starts the backend, logs in, builds the activity,
 * and waits for the count text before acting. The load-more test changes the active NetworkInfo on
 * Robolectric's ConnectivityManager shadow so that one tap happens offline. It then checks that
 * the next tap, made with the network back, still asks for page 2.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListAdapter;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.MineHomePageActivity;
import com.pridatec.oasismedical.widget.XListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The users' comments on the doctor, inside the doctor's home page: the count from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVoalFragmentTest {

    /**
     * Path of the comment-list endpoint. Both the document and the request lookups use it.
     */
    private static final String COMMENTS = "/honghclient/clinic/getCommentList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend is assigned inside each test, so it is null if that test fails first.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void aLoadMoreWithoutNetworkAsksForTheSamePageOnceTheNetworkIsBack() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Builds 10 comma-joined rows, with no comma before the first. Against a count of 20 this
        // leaves a second page for the load-more tap to ask for.
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"name\":\"患者").append(i).append("\",\"content\":\"耐心\",\"leveltype\":\"5\"}");
        }
        BackendStandIn.writeDocument(folder.getRoot(), COMMENTS, "{\"code\":0,\"count\":\"20\",\"dataList\":[" + rows + "]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final Activity screen = Robolectric.buildActivity(MineHomePageActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("评价总数(20)条"), 5000));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline tap.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ListAdapter adapter = ((XListView) screen.findViewById(R.id.xListView_user_fragment)).getAdapter();
        // The last adapter position is taken as the load-more view, built fresh with no
        // convertView and no parent.
        View more = adapter.getView(adapter.getCount() - 1, null, null);
        // This tap is made offline. The later check for page 2, rather than 3, shows it must not
        // use up a page.
        more.performClick();
        shadowOf(cm).setActiveNetworkInfo(network);
        // Clearing the log means lastRequest below can only match the tap made with the network
        // back, not the first page-1 load.
        backend.clearLog();
        more.performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(COMMENTS) != null, 5000));
        assertTrue(backend.lastRequest(COMMENTS).info().contains("\"page\":\"2\""));
    }

    @Test
    public void homePageShowsTheCommentCount() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), COMMENTS, "{\"code\":0,\"count\":\"1\",\"dataList\":[{\"name\":\"王芳\","
                + "\"content\":\"耐心细致\",\"leveltype\":\"5\",\"createtime\":\"2026-12-01 10:00:00\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final Activity screen = Robolectric.buildActivity(MineHomePageActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("评价总数(1)条"), 5000));
        // The first load that opens the screen asks for page 1.
        assertTrue(backend.lastRequest(COMMENTS).info().contains("\"page\":\"1\""));
    }
}
