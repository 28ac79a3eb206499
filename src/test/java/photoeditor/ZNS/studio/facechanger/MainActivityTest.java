/*
 * Drives MainActivity under Robolectric with native graphics, so bitmaps are really encoded and
 * decoded, and checks the intents it starts rather than the screens they would open. Each test
 * gets a freshly set up activity from the fields. That activity's first started intent is the
 * storage permission request, so tests that look for a later intent first take that request off
 * the queue or answer it. The camera and gallery paths are followed from the tap, through system
 * results fed back with receiveResult, to the intent that opens ShownImage with the picture's Uri
 * as a string and a 2 or a 1 under CHECKINTERGER.
 */
package photoeditor.ZNS.studio.facechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, and JUnit builds a new test instance for every test,
     * so no activity state carries over between tests.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void startShowsTilesAndBannerAndAsksForStorage() {
        assertNotNull(activity.findViewById(R.id.camera_Img));
        assertNotNull(activity.findViewById(R.id.gallery_img));
        assertNotNull(activity.findViewById(R.id.adView));
        // Robolectric records a permission request as a started activity with this action and the
        // permission names in an extra, which is why it is read from the started-intent queue.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertTrue(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0].endsWith("WRITE_EXTERNAL_STORAGE"));
    }

    @Test
    public void cameraAsksForStorageUntilGrantedThenItsResultOpensEditorEvenAfterRecreation() {
        // the user turns down the storage request made at the start, then taps the camera
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Cancelling the request leaves the permission ungranted, so a camera tap must ask again
        // instead of opening the camera.
        activity.findViewById(R.id.camera_Img).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.camera_Img).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told to write to this Uri, and the result fed back below carries no data,
        // so the editor can only learn the Uri from what the activity kept.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        // the system may recreate the activity while the camera app is open
        MainActivity recreated = controller.recreate().get();
        // The result goes to the recreated instance, so this passes only if the output Uri
        // survives recreation.
        shadowOf(recreated).receiveResult(chooser, Activity.RESULT_OK, null);
        Intent editor = shadowOf(recreated).getNextStartedActivity();
        assertEquals(ShownImage.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.toString(), editor.getStringExtra(MainActivity.IMAGEFROMCAMERA));
        assertEquals(2, editor.getIntExtra(MainActivity.CHECKINTERGER, 0));
    }

    @Test
    public void galleryPicksCropsSquareAndOpensEditor() {
        // Drops the permission request made at start so the next started intent is the gallery
        // pick.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.gallery_img).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A picked picture is not used as it is: it goes first to the crop screen with a 1 by 1
        // aspect, so the result is square.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));

        Uri cropped = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        // The cropped Uri comes back under MediaStore.EXTRA_OUTPUT, and that Uri, not the picked
        // one, is what must reach the editor.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShownImage.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped.toString(), editor.getStringExtra(MainActivity.IMAGEFROMGALLARY));
        assertEquals(1, editor.getIntExtra(MainActivity.CHECKINTERGER, 0));

        // Feeding the crop request back with Crop.RESULT_ERROR takes the failure branch, which is
        // reported by a toast.
        shadowOf(activity).receiveResult(crop, Crop.RESULT_ERROR, new Intent());
        assertEquals("Pic not get from gellary", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensAndAgreeCloses() {
        // The privacy button is found as the third child of the tiles' parent, so reordering that
        // layout breaks this test.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.camera_Img).getParent();
        root.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.i_agree_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void decodeSampledBitmapFromFileScalesDown() throws Exception {
        File file = new File(activity.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the height asks for 2, then the width, still too wide at 200, for 4
        Bitmap bitmap = MainActivity.decodeSampledBitmapFromFile(file.getPath(), 100, 100);
        // 400 / 4 = 100 and 200 / 4 = 50, so a sample size of 4 was chosen and the 2 to 1 aspect
        // is kept.
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
    }
}
