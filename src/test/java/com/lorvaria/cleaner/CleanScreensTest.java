package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvaria.cleaner.launch.TestMainActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

import unnamed.CleanTimeStore;
import unnamed.IntentLauncher;

@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {

    private static File file(File dir, String path, String content) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** Starts the screen with the opener's intent and waits until its scan ended. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        HomeTest.waitFor(() -> controller.get().findViewById(R.id.btn_clean).isEnabled());
        return controller;
    }

    /** The intent that the opener starts from the test menu. */
    private static Intent opened(Consumer<Activity> opener) {
        Activity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        opener.accept(menu);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void wechatCleanListsTheCategoriesOpensTheirDetailsCleansAndRecordsTheTime() throws Exception {
        File chat = file(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/image2/a.jpg", "chat image");
        ActivityController<WechatCleanActivity> controller = open(WechatCleanActivity.class, opened(IntentLauncher::openWechatClean));
        WechatCleanActivity wechat = controller.get();
        // the category folder names are hidden strings (empty): every category is scanned and no folder matches
        ViewGroup list = wechat.findViewById(R.id.layout_clean_list);
        assertEquals(9, list.getChildCount());
        assertEquals("Category 3: 0 files, 0.0B", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(wechat).getNextStartedActivity();
        assertEquals(CleanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("", 0));

        long before = System.currentTimeMillis();
        wechat.findViewById(R.id.btn_clean).performClick();
        HomeTest.waitFor(() -> CleanTimeStore.getInstance().getLastWechatCleanTime() >= before);
        assertEquals("0.0B cleaned", ((TextView) wechat.findViewById(R.id.tv_clean_size)).getText().toString());
        assertTrue(chat.exists());
        controller.destroy();
    }

    @Test
    public void cleanDetailShowsOnlyTheCategoryOfItsTrashType() throws Exception {
        Intent intent = opened(menu -> IntentLauncher.openCleanDetail(menu, 4));
        ActivityController<CleanDetailActivity> controller = open(CleanDetailActivity.class, intent);
        TextView size = controller.get().findViewById(R.id.tv_clean_size);
        assertEquals("0.0B of junk in 1 categories", size.getText().toString());
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.layout_clean_list)).getChildCount());
        controller.destroy();
    }

    @Test
    public void shortVideoCleanShowsItsResultPanelAfterTheCleanAndTakesNoLaterScan() throws Exception {
        ActivityController<ShortVideoCleanActivity> controller =
                open(ShortVideoCleanActivity.class, opened(menu -> menu.findViewById(R.id.tvShortVideo).performClick()));
        controller.get().findViewById(R.id.btn_clean).performClick();
        HomeTest.waitFor(() -> controller.get().findViewById(R.id.tv_clean_recent) != null);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tv_clean_recent).getVisibility()); // nothing was cleaned
        HomeTest.waitFor(() -> controller.get().findViewById(com.quavafen.baidu.R.id.tab_layout) != null); // the news tabs
        open(WechatCleanActivity.class, opened(IntentLauncher::openWechatClean)).destroy(); // the next scan, from another screen
        controller.destroy();
    }

    @Test
    public void duplicatePhotosAreGroupedByContentAndTheChosenCopiesDeleted() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File a = file(dcim, "Camera/a.jpg", "same");
        File b = file(dcim, "b.jpg", "same");
        File c = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "c.png", "same");
        File other = file(dcim, "other.jpg", "sane"); // same size, other content
        File text = file(dcim, "a.txt", "same"); // not a picture
        Intent intent = opened(menu -> menu.findViewById(R.id.tvPhotoAlbum).performClick());
        DuplicatePhotoActivity photos = Robolectric.buildActivity(DuplicatePhotoActivity.class, intent).setup().get();
        View delete = photos.findViewById(R.id.btn_delete_duplicates);
        HomeTest.waitFor(delete::isEnabled);
        ViewGroup groups = photos.findViewById(R.id.layout_duplicate_groups);
        assertEquals("3 pictures with the same content", ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals(4, groups.getChildCount());
        assertFalse(((CheckBox) groups.getChildAt(1)).isChecked()); // the first stays, its copies are chosen

        delete.performClick();
        HomeTest.waitFor(() -> groups.getChildCount() == 0);
        assertEquals(1, (a.exists() ? 1 : 0) + (b.exists() ? 1 : 0) + (c.exists() ? 1 : 0));
        assertTrue(other.exists() && text.exists());
        assertFalse(delete.isEnabled());
    }
}
