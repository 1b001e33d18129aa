/*
 * Exercises adding a pet through its two pages, plus the photo picker that supplies the avatar,
 * with PetTestApplication so the pet routes are registered. Before each test a login is built from
 * parsed JSON and the storage permissions are granted. The tests then open pages by route, drive
 * their dialogs through ShadowDialog.getLatestDialog(), and hand results back to the opening page
 * with receiveResult. Requests made by the pages are checked on the test server once waitFor sees
 * them. DevicePhotos replaces the media store for the picker test and answers its queries with one
 * image whose file path is set beforehand.
 */
package com.allavio.mall.pet.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.pet.PetTestApplication;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.activity.PetAddStep1Activity;
import com.allavio.mall.pet.add.activity.PetAddStep2Activity;
import com.allavio.permiss.helper.Android13Helper;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Add a pet in two steps (routes add_pet_step1, add_pet_step2): step 1 takes an avatar and
 * a nickname and hands them to step 2, which takes breed, gender and birthday and saves the pet
 * (member/pet/main.html?do=save). The photo picker: the avatar is chosen in the picker
 * (Matisse) and comes back to the page, which crops it.
 */
@Config(application = PetTestApplication.class)
public class AddPetTest extends MallCommonTestCase {

    @Before
    public void logIn() {
        // Builds a login for member 1 from JSON and hands it to the account service as a
        // successful login, so the pages open signed in.
        LoginResponse login = new LoginResponse();
        login.parse(JSON.parseObject("{\"mall_uid\":\"1\",\"user_info\":{}}"));
        AccountServiceImpl.getInstance().loginSucceedInit(login);
        // Granting the external-storage permissions that Android13Helper names lets the avatar tap
        // reach the album; the second test denies them to take the other path.
        shadowOf(app).grantPermissions(Android13Helper.getExternalPermission());
    }

    @Test
    public void addPet() throws Exception {
        PetAddStep1Activity step1 = open("add_pet_step1", null);
        ((EpetEditText) step1.findViewById(R.id.pet_add_pet_step1_nickname)).setText("豆豆");
        // The album comes back with nothing chosen: the default avatars are offered instead.
        step1.findViewById(R.id.pet_add_pet_step1_avatar).performClick();
        // The avatar tap starts Matisse's picker; this test only reads the intent and never runs
        // the picker.
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), album.getComponent().getClassName());
        // RESULT_CANCELED with no data is the nothing-chosen case, which brings up the default
        // avatar dialog confirmed next.
        shadowOf(step1).receiveResult(album, Activity.RESULT_CANCELED, null);
        // Confirming that dialog gives step 1 an avatar, which the next-step button needs before
        // it opens step 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.pet_add_pet_system_avatar_enter_btn).performClick();
        step1.findViewById(R.id.pet_add_pet_next_step_btn).performClick();

        // startNext launches the activity that the next-step tap started.
        PetAddStep2Activity step2 = (PetAddStep2Activity) startNext();
        assertEquals("豆豆", step2.getIntent().getStringExtra("nickName"));
        RecyclerView rows = step2.findViewById(R.id.pet_add_pet_step2_list);
        // Measuring exactly at 1080 by 1920 and laying out creates the rows, so getChildAt reaches
        // them: 0 opens the breed picker, 1 the gender dialog, 2 the date dialog.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Intent breedPicker = shadowOf(app).getNextStartedActivity();
        // No pet type has been chosen yet, so the breed picker receives an empty petType.
        assertEquals("", breedPicker.getStringExtra("petType"));
        // The picker answers with breed id 12, its name and the type dog; the id comes back below
        // as the saved type.
        shadowOf(step2).receiveResult(breedPicker, Activity.RESULT_OK, new Intent()
                .putExtra("petBreedType", "12").putExtra("petBreedName", "柯基").putExtra("petType", "dog"));
        rows.getChildAt(1).performClick();
        // This gender choice is what the save request later carries as sex 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.pet_gander_gg_btn).performClick();
        rows.getChildAt(2).performClick();
        // Confirming the date dialog without changing it still fills a birthday, so birth is not
        // empty in the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_date_enter_btn).performClick();

        // Queued before the save tap so the save request gets this pet back.
        answer("member/pet/main.html?do=save", "{\"pid\":\"9\",\"pet_name\":\"豆豆\"}");
        step2.findViewById(R.id.pet_add_pet_next_step_btn).performClick();
        // Saving goes through a confirmation dialog, and the test waits for the request only after
        // pressing its enter button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.pet_enter_enter_btn).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/pet/main.html?do=save".equals(r.key())));
        BackendServer.Request save = server.requests().stream().filter(r -> "member/pet/main.html?do=save".equals(r.key())).findFirst().get();
        assertEquals("豆豆", save.param("pet_name"));
        assertEquals("12", save.param("type"));
        assertEquals("1", save.param("sex"));
        // The avatar handed to step 2 is sent unchanged as photo, and the default avatar is an
        // https address.
        assertEquals(step2.getIntent().getStringExtra("avatar"), save.param("photo"));
        assertEquals(true, save.param("photo").startsWith("https://"));
        assertEquals(false, save.param("birth").isEmpty());
    }

    @Test
    public void stepOneWaitsForAvatarAndNicknameAndHoldsBackWithoutAPet() throws Exception {
        PetAddStep1Activity step1 = open("add_pet_step1", null);
        ((EpetEditText) step1.findViewById(R.id.pet_add_pet_step1_nickname)).setText("豆豆");
        // With a nickname but no avatar, next step starts nothing.
        step1.findViewById(R.id.pet_add_pet_next_step_btn).performClick();
        assertNull("no avatar yet: step 2 does not open", shadowOf(app).getNextStartedActivity());
        // Back is consumed (onKeyDown returns true) and the page does not finish, so the user
        // stays on step 1.
        assertTrue(step1.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(step1.isFinishing());

        // Denying the permissions granted in logIn turns the avatar tap into the permission tips
        // dialog instead of the album.
        shadowOf(app).denyPermissions(Android13Helper.getExternalPermission());
        step1.findViewById(R.id.pet_add_pet_step1_avatar).performClick();
        assertNull("no storage permission: the album does not open", shadowOf(app).getNextStartedActivity());
        assertEquals("开启存储权限，才能使用相册功能哦~", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.common_dialog_permission_tips_content)).getText().toString());
    }

    @Test
    public void aNewOwnerGivesTheirOwnDetailsToo() throws Exception {
        // Queued for the owner-details save that the gender choice sends.
        answer("member/mydata.html?do=modify", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("is_new_user", "1");
        params.put("nickName", "豆豆");
        // With is_new_user set to 1, step 2 lists six rows, including the owner's own details.
        PetAddStep2Activity step2 = open("add_pet_step2", params);
        RecyclerView rows = step2.findViewById(R.id.pet_add_pet_step2_list);
        assertEquals(6, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        // Row 4 opens a bottom list of choices; tapping its first choice sends item gender with
        // gender 1 straight away.
        rows.getChildAt(4).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_bottom_list_list);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1920);
        choices.getChildAt(0).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/mydata.html?do=modify".equals(r.key())));
        BackendServer.Request saved = server.requests().stream().filter(r -> "member/mydata.html?do=modify".equals(r.key())).findFirst().get();
        assertEquals("gender", saved.param("item"));
        assertEquals("1", saved.param("gender"));
    }

    @Test
    public void pickAvatarPhoto() throws Exception {
        // A blank 8 by 8 JPEG is written to the cache directory and its path given to
        // DevicePhotos, which is registered under the media store authority so the picker's
        // queries reach it.
        File photo = new File(app.getCacheDir(), "dog.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        DevicePhotos.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        PetAddStep1Activity step1 = open("add_pet_step1", null);
        step1.findViewById(R.id.pet_add_pet_step1_avatar).performClick();
        Intent albumIntent = shadowOf(app).getNextStartedActivity();
        // The picker is built from the captured intent and run for real so that its grid and its
        // button can be tapped.
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, albumIntent).setup().get();

        // The first fragment's view is the picture grid; once laid out, its child 0 is the one
        // photo.
        RecyclerView grid = (RecyclerView) album.getSupportFragmentManager().getFragments().get(0).getView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        // Walks content, then first child, then first child, to the top bar, whose child 1 returns
        // the selection; this depends on the picker keeping that view order.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(1).performClick();
        // The picker's own result code and intent go back to step 1 as if the picker had finished.
        shadowOf(step1).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // The crop screen starts asynchronously after the result, so the test polls with
        // peekNextStartedActivity, which does not consume the intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop input is the file URI of the same photo, reached through the path that the
        // single-column query returned.
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    /**
     * The device's media store: one photo.
     */
    public static class DevicePhotos extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; every
         * single-column query returns it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // addRow needs as many values as the projection has columns, so this answers
            // projections of exactly one or six columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (projection.length == 1) {
                // A one-column projection is the file-path lookup, answered with path.
                cursor.addRow(new Object[]{path});
            } else {
                // Any other projection gets one fixed image row with the mime type image/jpeg.
                cursor.addRow(new Object[]{5L, "image/jpeg", 4L, 0L, "camera", "Camera"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Writes are not supported: this method and the three below return null or 0 without
            // storing anything.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
