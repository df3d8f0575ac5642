/*
 * Drives SelectPictureActivity directly with an intent saying 8 pictures were chosen earlier
 * (PRE_COUNT) and a three-picture album as LIST. It then checks the limit of 9 first in the grid
 * and then in the PicturePriviewActivity the grid opens. The first check is accepted (8 + 1 = 9)
 * and the second is refused with a toast, leaving the count and the picture's checked flag
 * unchanged. The preview is built from the intent the picker started, so it learns the picker's
 * state only through that intent.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Intent;
import android.widget.GridView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.chat.model.PictureModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picture picker's limit: pictures chosen before and here together stay at most 9, in the
 * grid and in the preview of all pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectPictureActivityTest {

    @Test
    public void noMoreThanNinePicturesWithThoseChosenBefore() throws Exception {
        ArrayList<PictureModel> album = new ArrayList<>();
        // Each picture gets a distinct path and its own index as position.
        for (int i = 0; i < 3; i++) {
            PictureModel picture = new PictureModel();
            picture.setPath("/sdcard/DCIM/" + i + ".jpg");
            picture.setPosition(i);
            album.add(picture);
        }
        ActivityController<SelectPictureActivity> picker = Robolectric.buildActivity(SelectPictureActivity.class,
                new Intent().putExtra("TYPE", "CHAT_ADD_PICTURE").putExtra("PRE_COUNT", 8).putExtra("LIST", album)).setup();
        SelectPictureActivity select = picker.get();
        // Pending UI work runs before the grid's children are read by position.
        Screens.idle();
        click(select.gridView.getChildAt(0).findViewById(R.id.select_picture_item_iv_picture_check));
        // 8 chosen earlier plus this one reaches 9; countTv shows only the pictures picked on this
        // screen, so it reads 1.
        assertEquals("1", select.countTv.getText().toString());
        click(select.gridView.getChildAt(1).findViewById(R.id.select_picture_item_iv_picture_check));
        // A second pick here would make 10, so it is refused with the limit toast.
        assertEquals("最多只能选9张照片", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the count and the picture's flag unchanged.
        assertEquals("1", select.countTv.getText().toString());
        assertFalse(album.get(1).isChecked());

        GridView grid = select.gridView;
        // Clicking the third cell itself, not its check box, opens the preview at position 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ActivityController<PicturePriviewActivity> previewer = Robolectric.buildActivity(PicturePriviewActivity.class,
                shadowOf(select).getNextStartedActivity()).setup();
        PicturePriviewActivity preview = previewer.get();
        // Clears the grid's toast so the next assertion can only see a toast raised by the
        // preview.
        ShadowToast.reset();
        // functionIv picks the shown picture, and the preview applies the same limit, since 8 + 1
        // are already chosen.
        click(preview.functionIv);
        assertEquals("最多只能选9张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("1", preview.countTv.getText().toString());
        // There is no tearDown in this class, so both screens are destroyed here, the preview
        // first.
        previewer.destroy();
        picker.destroy();
    }
}
