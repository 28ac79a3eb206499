/*
 * Start screen that lets the user bring a photo in from the camera or the gallery and passes it on
 * to ShownImage. The gallery path may first show an interstitial ad whose close callback opens the
 * picker. A picked image is cropped to a square in the cache directory, and the crop result is
 * forwarded with check value 1. The camera path has the camera app write into a new MediaStore
 * entry whose URI is kept in imageUri, and on success it is forwarded with check value 2. imageUri
 * is saved across recreation so it survives while the camera app is in front.
 */
package photoeditor.ZNS.studio.facechanger;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int RESULT_LOAD_IMAGE = 0;
    /**
     * Request code for the camera chooser, matched in onActivityResult.
     */
    private static final int RESULT_CAPTURE_IMAGE = 1;
    Button b_filter, b_load, b_save, b_share;
    private File file;
    String currentImage = "";
    Uri imageUri;
    /**
     * Intent extra keys read by ShownImage; CHECKINTERGER carries 1 for a cropped gallery image
     * and 2 for a camera photo.
     */
    public static final String IMAGEFROMCAMERA = "IMAGEFROMCAMERA";
    public static final String IMAGEFROMGALLARY = "IMAGEFROMGALLARY";
    public final static String CHECKINTERGER = "check";
    String imagefilelocation;
    private static final int MY_PERMISSION_REQUEST = 100;
    private AdView mAdView;
    InterstitialAd interstitialAd;
    /**
     * Set true only by onAdLoaded and reset on close or load failure; the gallery click uses it to
     * choose between showing the ad and picking directly.
     */
    boolean isadloaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restores the capture target URI so a result arriving after the activity was recreated
        // can still be forwarded.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        mAdView = findViewById(R.id.adView);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.gallery_interstial_id));
        AdRequest interadrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interadrequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                isadloaded = true;

            }

            @Override
            public void onAdClosed() {
                // Closing the ad opens the picker, so the user continues to the gallery. No new ad
                // load is requested here, so later gallery taps open the picker directly.
                Crop.pickImage(MainActivity.this);
                isadloaded = false;

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                isadloaded = false;

            }
        });


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        RelativeLayout camera = findViewById(R.id.camera_Img);

        // Storage permission is requested at startup; both branches make the same request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
            }

        }
        camera.setOnClickListener(this);
        RelativeLayout gallery = findViewById(R.id.gallery_img);

        gallery.setOnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    private void OPENCAMERA() {
        // Without the storage permission, this asks for it and returns without starting a capture.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        // Inserts a MediaStore row only to get a content URI; EXTRA_OUTPUT makes the camera app
        // write the full image there instead of returning a thumbnail.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(Intent.createChooser(intent, "choose camera"), RESULT_CAPTURE_IMAGE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_Img:
                OPENCAMERA();
                break;
            case R.id.gallery_img:

                if (isadloaded) {
                    interstitialAd.show();
                } else {

                    Crop.pickImage(this);
                }

                break;
        }
    }

    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop results are let through whatever their result code, so handle_crop can tell an
        // error from a cancel; pick results need RESULT_OK.
        if (requestCode == Crop.REQUEST_CROP || requestCode == Crop.REQUEST_PICK) {
            if (resultCode == RESULT_OK || requestCode == Crop.REQUEST_CROP) {
                if (requestCode == Crop.REQUEST_PICK) {
                    Uri u=data.getData();
                    // The cropped image always goes to the same cache file, so each new crop
                    // overwrites the previous one.
                    Uri dest = Uri.fromFile(new File(getCacheDir(), "cropped"));
                    Crop.of(u, dest).asSquare().start(MainActivity.this);
                    // If the pick data already yields a crop output URI, that URI is forwarded
                    // straight away; the normal forward happens when the crop activity returns
                    // through handle_crop.
                    Uri uri=Crop.getOutput(data);
                    if(uri!=null) {
                        Intent intent = new Intent(MainActivity.this, ShownImage.class);
                        intent.putExtra(IMAGEFROMGALLARY, uri.toString());
                        intent.putExtra(CHECKINTERGER, 1);
                        startActivity(intent);
                    }
                }
                else if (requestCode == Crop.REQUEST_CROP)
                    handle_crop(resultCode, data);

            }
        }
        // Needs imageUri set by OPENCAMERA or restored from saved state; on cancel or failure
        // nothing is opened.
        if (requestCode == RESULT_CAPTURE_IMAGE && resultCode == RESULT_OK && imageUri != null) {
            Intent intent = new Intent(MainActivity.this, ShownImage.class);
            intent.putExtra(IMAGEFROMCAMERA, imageUri.toString());
            intent.putExtra(CHECKINTERGER, 2);
            intent.putExtra("Type", "Camera");

            startActivity(intent);


        }
    }

    /**
     * Reads the EXIF orientation of the file at imagefilelocation and rotates the bitmap to match.
     * Only the 90 and 180 degree tags set a rotation; any other value leaves an identity matrix,
     * so the bitmap is redrawn unrotated.
     */
    private Bitmap rotateimage(Bitmap source) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imagefilelocation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        Matrix matrix = new Matrix();
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
        }
        source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return source;
    }

    /**
     * RESULT_OK forwards the cropped URI to ShownImage, RESULT_ERROR shows a toast, and any other
     * code, such as a cancel, does nothing.
     */
    private void handle_crop(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri image = Crop.getOutput(data);

            Intent intent = new Intent(MainActivity.this, ShownImage.class);
            intent.putExtra(IMAGEFROMGALLARY, image.toString());
            intent.putExtra(CHECKINTERGER, 1);
            startActivity(intent);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(MainActivity.this, "Pic not get from gellary", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The first decode only reads dimensions. The sample size then comes from the height ratio,
     * and is replaced by the width ratio if the width is still too large. Example: a 3000x4000
     * file with a request of 500x1000 gives round(4000/1000)=4, then 3000/4=750 is above 500, so
     * it becomes round(3000/500)=6. The decoder rounds this down to a power of two, 4.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filepath, int reqWidth, int reqHeight) {


        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);

        // Calculate inSampleSize
        options.inSampleSize = 1;
        // RGB_565 stores 2 bytes per pixel with no alpha, halving memory compared with ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (options.outHeight > reqHeight) {
            options.inSampleSize = Math.round((float) options.outHeight / reqHeight);
        }
        if ((options.outWidth / options.inSampleSize) > reqWidth) {
            options.inSampleSize = Math.round((float) options.outWidth / reqWidth);
        }
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filepath, options);
    }


    /**
     * Public with a View parameter, so it can be named as an onClick handler in a layout. The
     * agree button only dismisses the dialog and records nothing.
     */
    public void show_privacy_policy(View view) {

        final Dialog dialog = new Dialog(this);

        // Setting custom layout to the dialog
        dialog.setContentView(R.layout.privacy_policy);

        Button button = dialog.findViewById(R.id.i_agree_btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Showing the dialog
        dialog.show();
    }

}
