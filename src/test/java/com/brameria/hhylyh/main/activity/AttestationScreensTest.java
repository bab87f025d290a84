/*
 * Robolectric tests for the attestation and registration screens, the disease picker and search,
 * and the honour and certificate screens of a profile. start() writes the department, illness and
 * honour documents, then starts a BackendStandIn over the temporary folder and logs in. Some tests
 * write further documents, for staffInfo or the staff types, before building their screen. Helper
 * methods share one pattern: build the screen, wait for its first request and let the looper run.
 * The tests then drive pickers and dialogs: choose and firstWheel turn the wheel of the latest
 * dialog, and heartWithCertificates feeds photos into the certificate grid. Most tests end by
 * tapping commit and checking the toast, the absence of a request, or the JSON body that was sent.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The attestation forms, the disease search and the honours/certificates of a profile. */
@RunWith(RobolectricTestRunner.class)
public class AttestationScreensTest {

    /**
     * The %d is filled with the staff type by openWithStaff, so the document and the "type" extra
     * always agree.
     */
    private static final String STAFF = "{\"code\":0,\"data\":{\"staffType\":%d,\"name\":\"张医生\",\"sexcode\":\"1\","
            + "\"hospital\":\"青禾医院\",\"deptName\":\"心内科\",\"profName\":\"主治医师\"}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        File root = folder.getRoot();
        // The single department has code "11". The disease picker test expects that code as the
        // deptId of its illness request.
        BackendStandIn.writeDocument(root, "/doctors/snapshot/getDeptOrExpertiseOrServeType",
                "{\"code\":0,\"data\":[{\"code\":\"11\",\"val\":\"心内科\"}]}");
        BackendStandIn.writeDocument(root, "/gw/doctors/snapshot/getIllnessList",
                "{\"code\":0,\"data\":[{\"id\":\"5\",\"name\":\"高血压\",\"deptId\":\"11\"}]}");
        BackendStandIn.writeDocument(root, "/doctors/perPersonHonor/queryHonor",
                "{\"code\":0,\"data\":[{\"id\":\"4\",\"officiateName\":\"学会委员\",\"officiateBeginTime\":\"2020年01月\","
                + "\"officiateEndTime\":\"2024年01月\"}]}");
        backend = StartTestSupport.backend(root);
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * The staffInfo document is written before the activity is built, so the request made during
     * setup() finds it.
     */
    private Activity openWithStaff(Class<? extends Activity> screen, int staffType) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/snapshot/staffInfo", String.format(STAFF, staffType));
        return Robolectric.buildActivity(screen, new Intent().putExtra("type", staffType)).setup().get();
    }

    @Test
    public void doctorFormIsFilledFromTheAccountAndNeedsAName() throws Exception {
        Activity form = openWithStaff(AttestationOneActivity.class, 1005);
        // The test waits for the hospital name, then expects three more labels. staffType 1005
        // shows 医生, sexcode "1" shows 男, and the profName shows as given.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(form).contains("青禾医院"), 5000));
        assertTrue(StartTestSupport.texts(form).containsAll(java.util.Arrays.asList("医生", "男", "主治医师")));
        ((EditText) form.findViewById(R.id.et_user_name)).setText("");
        StartTestSupport.tap(form.findViewById(R.id.bt_commit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherStaffFormShowsTheirTypeAndNeedsAName() throws Exception {
        Activity form = openWithStaff(AttestationOtherOneActivity.class, 1009);
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(form).contains("营养师"), 5000));
        ((EditText) form.findViewById(R.id.et_user_name)).setText("");
        StartTestSupport.tap(form.findViewById(R.id.bt_commit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void diseaseSearchRefusesNothingAndListsWhatTheBackendFinds() {
        AttestationDiseaseSearchActivity search =
                Robolectric.buildActivity(AttestationDiseaseSearchActivity.class).setup().get();
        // A search with empty text is refused by a toast, before any request is made.
        search.findViewById(R.id.search_click).performClick();
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_tv)).setText("高血压");
        search.findViewById(R.id.search_click).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) found.getAdapter();
        // The row count comes from the backend's reply. The request's name parameter must be the
        // typed text.
        assertTrue(StartTestSupport.runUntil(() -> rows.getData().size() == 1, 8000));
        assertEquals("高血压", backend.lastRequest("/gw/doctors/snapshot/getIllnessList").params.get("name"));
    }

    @Test
    public void honoursAreListedAndANewOneNeedsItsDatesAndTitle() {
        SocialCognitionActivity list = Robolectric.buildActivity(SocialCognitionActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view_list);
        // The adapter may still be null before the honours load, hence the null check.
        assertTrue(StartTestSupport.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        StartTestSupport.tap(list.findViewById(R.id.bt_commit));
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddSocialCognitionActivity.class.getName(), add.getComponent().getClassName());

        // The intent the list started is used to build the add screen, so any extras it carries
        // reach that screen.
        Activity adding = Robolectric.buildActivity(AddSocialCognitionActivity.class, add).setup().get();
        // On an empty form, the start time is the first thing checked, and no createHonor request
        // is sent.
        StartTestSupport.tap(adding.findViewById(R.id.bt_commit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/doctors/perPersonHonor/createHonor"));
    }

    @Test
    public void certificateNeedsATitleAndAPicture() {
        Activity add = Robolectric.buildActivity(AddCertificataActivity.class,
                new Intent().putExtra("type", "CERTIFICATE_TAG")).setup().get();
        assertTrue(StartTestSupport.texts(add).contains("证书展示"));
        // The title is checked before the picture.
        StartTestSupport.tap(add.findViewById(R.id.bt_commit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("医师资格证");
        StartTestSupport.tap(add.findViewById(R.id.bt_commit));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/doctors/perPersonHonor/createHonor"));
    }

    @Test
    public void diseasePickerShowsTheFirstDeptsDiseasesAndTheChosenListLeadsBackToIt() {
        AttestationDiseaseSelectActivity picker =
                Robolectric.buildActivity(AttestationDiseaseSelectActivity.class).setup().get();
        BaseQuickAdapter<?, ?> diseases =
                (BaseQuickAdapter<?, ?>) ((RecyclerView) picker.findViewById(R.id.recyclerview2)).getAdapter();
        // The picker loads the diseases of the first department, so the request must carry deptId
        // "11", the code written in start().
        assertTrue(StartTestSupport.runUntil(() -> diseases.getData().size() == 1, 8000));
        assertEquals("11", backend.lastRequest("/gw/doctors/snapshot/getIllnessList").params.get("deptId"));
        StartTestSupport.tap(picker.findViewById(R.id.search_tv));
        assertEquals(AttestationDiseaseSearchActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        // A stored selectContent array with one entry gives the list screen one row. Confirm then
        // starts the picker again and finishes the list screen.
        SharedPrefHelper.getInstance().putSharedPreString("selectContent", "[{\"id\":\"5\",\"name\":\"高血压\"}]");
        Activity chosen = Robolectric.buildActivity(AttestationDiseaseSelectListActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) chosen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        chosen.findViewById(R.id.confirm).performClick();
        assertEquals(AttestationDiseaseSelectActivity.class.getName(),
                shadowOf(chosen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chosen.isFinishing());
    }

    @Test
    public void firstAttestationAndQualificationStepsRefuseEmptyForms() {
        Activity first = Robolectric.buildActivity(FirstAttestationOneActivity.class).setup().get();
        // Running 500 ms lets the screen's startup requests settle before commit is tapped; the
        // name is the first field checked.
        StartTestSupport.runFor(500);
        StartTestSupport.tap(first.findViewById(R.id.bt_commit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        Activity heart = Robolectric.buildActivity(AttestationThreeHeartActivity.class,
                new Intent().putExtra("type", 1008)).setup().get();
        // With type 1008, the qualification category is checked first, and no register request is
        // sent.
        StartTestSupport.tap(heart.findViewById(R.id.bt_commit));
        assertEquals("请选择资质类别", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/doctors/snapshot/register"));
    }

    @Test
    public void certificateKeepsTheUploadedPictureLeftAfterADelete() throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png"}) {
            File photo = folder.newFile(name);
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
            picked.add(new LocalMedia(photo.getAbsolutePath(), 0, 1, "image/png"));
        }
        // The permission is granted before the screen is built, because the tap on the grid's
        // first tile is expected to start the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity add = Robolectric.buildActivity(AddCertificataActivity.class,
                new Intent().putExtra("type", "CERTIFICATE_TAG")).setup().get();
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.recycler);
        StartTestSupport.tap(grid.getChildAt(0).findViewById(R.id.fiv));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The test waits for exactly two uploadFile requests, one per picked file, then runs 300
        // ms so both replies are applied before the delete.
        assertTrue(StartTestSupport.runUntil(() -> backend.getRequests().stream()
                .filter(r -> r.path.endsWith("/doctors/snapshot/uploadFile")).count() == 2, 5000));
        StartTestSupport.runFor(300);
        // Deleting the first tile leaves one uploaded picture.
        StartTestSupport.tap(grid.getChildAt(0).findViewById(R.id.ll_del));
        ((EditText) add.findViewById(R.id.et_title)).setText("医师资格证");
        StartTestSupport.tap(add.findViewById(R.id.bt_commit));
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/perPersonHonor/createHonor") != null, 5000));
        String sent = com.alibaba.fastjson.JSONObject.parseObject(
                backend.lastRequest("/doctors/perPersonHonor/createHonor").body).getString("honorImg");
        // honorImg must be one backend URL with no comma: the picture left after the delete, not a
        // joined list that includes the deleted one.
        assertTrue(sent, sent.startsWith(backend.getUrl() + "/uploads/") && !sent.contains(","));
    }

    /** the picker dialog shown last: turns its first wheel to row and presses 确定 */
    private static void choose(int row) {
        // This relies on the latest dialog being the picker opened by the tap just before the
        // call. The 300 ms run lets the confirm handler update the screen.
        Dialog picker = ShadowDialog.getLatestDialog();
        firstWheel(picker.getWindow().getDecorView()).setValue(row);
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        StartTestSupport.runFor(300);
    }

    /**
     * A depth-first search in child order that returns the first NumberPicker found, or null if
     * the tree holds none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the qualification step for a nutritionist, with the given photos picked into its certificate grid */
    private Activity heartWithCertificates(List<LocalMedia> picked) {
        // The test waits for the getCertificate request and lets its reply settle before touching
        // the grid. The selection is copied into an ArrayList so it can be put as an extra
        // whatever List type the caller passed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity heart = Robolectric.buildActivity(AttestationThreeHeartActivity.class,
                new Intent().putExtra("type", 1009)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/snapshot/getCertificate") != null, 5000));
        StartTestSupport.runFor(300);
        RecyclerView grid = (RecyclerView) heart.findViewById(R.id.recycler1);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        shadowOf(heart).receiveResult(shadowOf(heart).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(picked)));
        return heart;
    }

    /**
     * With saved false, no file is written, so the upload for that path fails while the LocalMedia
     * still points at it.
     */
    private LocalMedia photo(String name, boolean saved) throws Exception {
        File photo = new File(folder.getRoot(), name);
        if (saved) {
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
        }
        return new LocalMedia(photo.getAbsolutePath(), 0, 1, "image/png");
    }

    /**
     * The count runs over the backend's whole request log, so it only grows during a test.
     */
    private long uploads() {
        return backend.getRequests().stream().filter(r -> r.path.endsWith("/doctors/snapshot/uploadFile")).count();
    }

    @Test
    public void fullCertificateGridAnnouncesItsAddTileAfterADelete() throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        // Six pictures fill the grid; after six uploads it shows 6 tiles.
        for (int i = 1; i <= 6; i++) {
            picked.add(photo(i + ".png", true));
        }
        Activity heart = heartWithCertificates(picked);
        assertTrue(StartTestSupport.runUntil(() -> uploads() == 6, 5000));
        StartTestSupport.runFor(300);
        RecyclerView grid = (RecyclerView) heart.findViewById(R.id.recycler1);
        RecyclerView.Adapter<?> tiles = grid.getAdapter();
        assertEquals(6, tiles.getItemCount());
        // The observer keeps its own count, starting at 6. Each removal notification lowers it and
        // each insertion raises it. Example: one delete that notifies removed 1 (6→5) and then
        // inserted 1 for the add tile (5→6) leaves announced at 6, matching getItemCount. A count
        // that changed without a notification would break the equality.
        final int[] announced = {tiles.getItemCount()};
        tiles.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
        assertEquals(6, tiles.getItemCount());
        assertEquals(tiles.getItemCount(), announced[0]);
    }

    @Test
    public void certificateSentIsTheOneLeftAfterDeletingThePictureWhoseUploadFailed() throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        // kept.png exists on disk and gone.png does not. The wait ends once the failed upload's
        // 服务器异常 toast has shown and an upload body naming _kept.png was seen.
        picked.add(photo("kept.png", true));
        picked.add(photo("gone.png", false));
        Activity heart = heartWithCertificates(picked);
        assertTrue(StartTestSupport.runUntil(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()) && backend.getRequests().stream()
                .anyMatch(r -> r.path.endsWith("/doctors/snapshot/uploadFile") && r.body.contains("_kept.png")), 5000));
        StartTestSupport.runFor(300);
        RecyclerView grid = (RecyclerView) heart.findViewById(R.id.recycler1);
        // Child 1 is the second pick, gone.png, whose upload failed.
        grid.getChildAt(1).findViewById(R.id.ll_del).performClick();
        ((EditText) heart.findViewById(R.id.book_input_1)).setText("A123");
        // The date dialog is confirmed with the value it opens on.
        StartTestSupport.tap(heart.findViewById(R.id.book_lable_date1));
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        StartTestSupport.tap(heart.findViewById(R.id.bt_commit));
        assertTrue(StartTestSupport.runUntil(() -> backend.getRequests().stream()
                .anyMatch(r -> r.path.endsWith("/doctors/snapshot/uploadCertificate") && r.body.contains("1143")), 5000));
        // The body checked is the first uploadCertificate request that contains 1143. Its files
        // must list only the kept picture.
        String body = backend.getRequests().stream()
                .filter(r -> r.path.endsWith("/doctors/snapshot/uploadCertificate") && r.body.contains("1143"))
                .findFirst().get().body;
        com.alibaba.fastjson.JSONArray files = com.alibaba.fastjson.JSONObject.parseObject(body).getJSONArray("files");
        assertEquals(1, files.size());
        assertTrue(files.getString(0), files.getString(0).endsWith("_kept.png"));
    }

    private Activity registrationWithTypes() throws Exception {
        // The tests treat the wheel rows in this order: row 0 is 1008, row 1 is 1009 and row 2 is
        // 1005.
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/snapshot/getStaffTypeBySource",
                "{\"code\":0,\"data\":[{\"code\":1008,\"name\":\"心理咨询师\"},{\"code\":1009,\"name\":\"营养师\"},"
                + "{\"code\":1005,\"name\":\"医生\"}]}");
        Activity first = Robolectric.buildActivity(FirstAttestationOneActivity.class).setup().get();
        // The test waits for the types request, then lets its reply fill the picker before
        // returning.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/snapshot/getStaffTypeBySource") != null, 5000));
        StartTestSupport.runFor(300);
        return first;
    }

    @Test
    public void expertiseChosenForOneTypeIsNotSentForAnother() throws Exception {
        Activity first = registrationWithTypes();
        StartTestSupport.tap(first.findViewById(R.id.rl_register_type));
        choose(0);
        StartTestSupport.tap(first.findViewById(R.id.rl_sanchang));
        Dialog fields = ShadowDialog.getLatestDialog();
        RecyclerView items = (RecyclerView) fields.findViewById(R.id.recycyle_service_good);
        // The expertise dialog lists the one department from start(). Choosing it sets the label
        // to 心内科.
        assertTrue(StartTestSupport.runUntil(() -> items.getChildCount() == 1, 5000));
        items.getChildAt(0).findViewById(R.id.ll_root_click).performClick();
        fields.findViewById(R.id.tv_submit).performClick();
        assertEquals("心内科", ((android.widget.TextView) first.findViewById(R.id.tv_good_content)).getText().toString());

        StartTestSupport.tap(first.findViewById(R.id.rl_register_type));
        choose(1);
        // Switching to row 1 resets the label to its placeholder, so the expertise chosen for the
        // earlier type is dropped.
        assertEquals("请选择擅长领域", ((android.widget.TextView) first.findViewById(R.id.tv_good_content)).getText().toString());
        ((EditText) first.findViewById(R.id.et_user_name)).setText("王营养");
        StartTestSupport.tap(first.findViewById(R.id.rl_sex));
        choose(0);
        StartTestSupport.tap(first.findViewById(R.id.rl_school));
        choose(2);
        com.brameria.hhylyh.main.bean.AddressBean address = new com.brameria.hhylyh.main.bean.AddressBean();
        address.province = "北京市";
        address.provinceCode = "110000";
        address.city = "北京市";
        address.cityCode = "110100";
        address.district = "东城区";
        address.districtCode = "110101";
        // The address is supplied through the EventBus tag "address", which the screen is expected
        // to take it from. Every other field is then filled, so the only refusal left is the empty
        // expertise, and no next activity starts.
        org.simple.eventbus.EventBus.getDefault().post(address, "address");
        ((android.widget.CheckBox) first.findViewById(R.id.cb_check_box)).setChecked(true);
        StartTestSupport.tap(first.findViewById(R.id.bt_commit));
        assertEquals("擅长领域不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void doctorTypeChosenAgainShowsItsWorkYearsAndHidesTheOtherTypesSection() throws Exception {
        Activity first = registrationWithTypes();
        StartTestSupport.tap(first.findViewById(R.id.rl_register_type));
        // Row 1 hides the work-years row. Choosing row 2 brings it back and hides the
        // ll_heart_root section.
        choose(1);
        assertEquals(View.GONE, first.findViewById(R.id.rl_work_time).getVisibility());
        StartTestSupport.tap(first.findViewById(R.id.rl_register_type));
        choose(2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_work_time).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_heart_root).getVisibility());
    }
}
