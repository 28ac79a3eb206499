/*
 * Hosts the editing screen. A base photo arrives through the launching intent, and the user layers
 * image stickers, gallery pictures and text bubbles over it inside one relative layout, then saves
 * the composed layout as an image file. Category buttons fill a shared horizontal recycler from
 * one image array each. Picking an item creates a sticker, makes it the edit target and reveals an
 * opacity seek bar. Every added overlay is recorded in mViews, while mCurrentView and
 * mCurrentEditTextView track which sticker or text bubble is in edit mode, and the setCurrentEdit
 * overloads switch both off before setting one. Saving captures the enclosing layout's drawing
 * cache, writes it on a background task and asks the media scanner to index the file, while two
 * interstitial ads are preloaded and shown only once their listeners report them loaded.
 */
package photoeditor.ZNS.studio.facechanger;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import photoeditor.ZNS.studio.facechanger.view.BubbleTextView;
import photoeditor.ZNS.studio.facechanger.view.StickerView;

public class ShownImage extends AppCompatActivity implements View.OnClickListener, HairAdapter.onItemclicklistner {

    InterstitialAd interstitialAd;
    /**
     * Container that receives every sticker. The same id is also stored in relativeLayoutpic and
     * looked up again in the text dialog handler, so all overlays share one parent.
     */
    private RelativeLayout mContentRootView;

    CircleImageView circleImageView;
    RecyclerView recyclerView;
    private static final int RESULT_LOAD_IMAGE = 0;
    SeekBar seekBar = null;
    RelativeLayout relativeLayoutpic;

    /**
     * Overlays in the order they were added, with onTop moving a view to the end. The seek bar
     * finds the current sticker here, and the delete callbacks remove views from it.
     */
    private ArrayList<View> mViews;

    /**
     * The sticker currently in edit mode, or null before the first sticker is added. The seek bar
     * changes only this view's alpha, never a text bubble's.
     */
    private StickerView mCurrentView;
    /**
     * The text bubble currently in edit mode, or null. Together with mCurrentView it lets
     * setCurrentEdit keep at most one tracked overlay in edit mode.
     */
    private BubbleTextView mCurrentEditTextView;
    View view;
    Uri imageuri;

    /**
     * Click handler for the set button of the text-entry dialog. It holds the dialog so it can
     * close it once the bubble is placed.
     */
    private class Classgettextandset implements View.OnClickListener {
        Dialog dialog;

        public Classgettextandset(Dialog d) {
            this.dialog = d;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.settext:
                    // The edit field is found through the button's parent, so both must sit in the
                    // same view group of the dialog layout.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    EditText editText = parent.findViewById(R.id.edittext);
                    if (editText.getText().toString() != null) {
                        String stringText = editText.getText().toString();
                        final BubbleTextView sticker = new BubbleTextView(ShownImage.this, -1, 0, stringText);
                        sticker.setImageResource(R.mipmap.png);
                        // These callbacks come from the bubble itself: delete drops it from both
                        // mViews and the layout, edit moves edit mode onto it, and top moves it to
                        // the end of mViews.
                        sticker.setOperationListener(new BubbleTextView.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                mViews.remove(sticker);
                                ((RelativeLayout) findViewById(R.id.workdonehere)).removeView(sticker);
                            }

                            @Override
                            public void onEdit(BubbleTextView view) {
                                // Edit mode moves from whichever sticker and bubble held it to the
                                // tapped bubble, so only the tapped one shows its edit handles.
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                mCurrentEditTextView.setInEdit(false);
                                mCurrentEditTextView = view;
                                mCurrentEditTextView.setInEdit(true);
                            }

                            @Override
                            public void onTop(BubbleTextView view) {
                                // A bubble already last in mViews stays put. Otherwise it is
                                // removed and appended: with three views and the bubble at index
                                // 0, the list becomes the other two followed by it. Only the list
                                // order changes; the layout's child order is left as it is.
                                int position = mViews.indexOf(view);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                BubbleTextView bubbleTextView = (BubbleTextView) mViews.remove(position);
                                mViews.add(mViews.size(), bubbleTextView);
                            }

                            @Override
                            public void onClick(BubbleTextView view) {

                            }
                        });
                        // The bubble fills its parent. It is added to the layout before it is
                        // recorded in mViews and made the edit target, so it is already on screen
                        // when edit mode is set.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        RelativeLayout contentRootView = findViewById(R.id.workdonehere);
                        contentRootView.addView(sticker, lp);
                        mViews.add(sticker);
                        setCurrentEdit(sticker);
                        dialog.dismiss();
                    } else if (editText.getText().toString() == null) {
                        Toast.makeText(ShownImage.this, "Enter Text", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    /**
     * Request code for the gallery picker started from the bottom navigation; onActivityResult
     * matches on it.
     */
    public final static int VALUEGET = 3;
    static int value;
    ImageView img;

    Button buttonsave;
    InterstitialAd interstitialAdbeard, interstitialAdsave;
    /**
     * Each flag is true only between its ad's load callback and the next close or load failure,
     * and show is called only while it is true.
     */
    boolean issaveadload = false, isbeardadload = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getWindow().getDecorView();
        // Lays content out behind the status bar, and the transparent color set next lets the
        // photo show through. setStatusBarColor needs API 21, which is why this method carries
        // that annotation.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.inner_design);
        circleImageView = findViewById(R.id.imagefile);
        recyclerView = findViewById(R.id.recyclerviewhere);

        // Each interstitial starts loading at once. Its listener reloads it after it is closed or
        // fails, so a fresh ad is pending for the next save or beard tap.
        interstitialAdsave = new InterstitialAd(this);
        interstitialAdsave.setAdUnitId(getResources().getString(R.string.save_interstial_id));
        interstitialAdsave.loadAd(new AdRequest.Builder().build());
        interstitialAdsave.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                issaveadload = true;
            }

            @Override
            public void onAdClosed() {
                issaveadload = false;
                interstitialAdsave.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                issaveadload = false;
                interstitialAdsave.loadAd(new AdRequest.Builder().build());
            }
        });

        interstitialAdbeard = new InterstitialAd(this);
        interstitialAdbeard.setAdUnitId(getResources().getString(R.string.beard_interstial_id));
        interstitialAdbeard.loadAd(new AdRequest.Builder().build());
        interstitialAdbeard.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isbeardadload = true;
            }

            @Override
            public void onAdClosed() {
                isbeardadload = false;
                interstitialAdbeard.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                isbeardadload = false;
                interstitialAdbeard.loadAd(new AdRequest.Builder().build());
            }
        });


        // This local seek bar is the one wired to the current sticker's opacity.
        SeekBar seekBar = findViewById(R.id.seekbarhereis);
        HorizontalScrollView horizontalScrollView = findViewById(R.id.myScroll);
        mContentRootView = findViewById(R.id.workdonehere);
        mViews = new ArrayList<View>();
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        // Refers to the same layout as mContentRootView.
        relativeLayoutpic = findViewById(R.id.workdonehere);

        // Progress runs from 0 to 100 and is scaled to view alpha in the listener.
        seekBar.setProgress(0);
        seekBar.setMax(100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress maps linearly to alpha: 40 gives 0.4, and 100 gives fully opaque.
                Float alphaValue = i / 100.0f;

                // Ensure there are views to set relative percentage
                if (mViews.size() == 0 || mCurrentView == null)
                    return;

                // Locate the index of the current view in the mViews arrayList
                int currentViewIndex = mViews.indexOf(mCurrentView);

                // The current view may already have been deleted
                if (currentViewIndex < 0)
                    return;

                // Fetch the value of the current view and update the transparency by
                // interpolating i/100 value
                View currentView = mViews.get(currentViewIndex);
                currentView.setAlpha(alphaValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The activity's theme must supply an action bar here, because the returned bar is used
        // directly.
        getSupportActionBar().hide();
        // All category buttons share this activity's onClick, which switches on the view id.
        findViewById(R.id.beardbutton).setOnClickListener(this);
        findViewById(R.id.googlesbutton).setOnClickListener(this);
        findViewById(R.id.hairbutton).setOnClickListener(this);
        findViewById(R.id.capsbutton).setOnClickListener(this);
        findViewById(R.id.hatsbutton).setOnClickListener(this);
        findViewById(R.id.tattosbutton).setOnClickListener(this);
        findViewById(R.id.funnybutton).setOnClickListener(this);
        findViewById(R.id.lipsbutton).setOnClickListener(this);
        findViewById(R.id.maskbutton).setOnClickListener(this);
        findViewById(R.id.tiebutton).setOnClickListener(this);
        findViewById(R.id.emojibutton).setOnClickListener(this);
        findViewById(R.id.birthdaybutton).setOnClickListener(this);

        // The helper forces every bottom navigation item into the non-shifting style, so each
        // keeps its label and width.
        final BottomNavigationView bottomNavigationView = findViewById(R.id.mainnavigationitems);
        final BottomNavigationViewHelper bottomNavigationViewHelper = new BottomNavigationViewHelper();
        bottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // The sticker tab swaps the bottom navigation for the category panel, and
                    // onBackPressed reverses this swap.
                    case R.id.addstickr:
                        findViewById(R.id.mainnavigationitems).setVisibility(View.GONE);
                        findViewById(R.id.layoutcatagroies).setVisibility(View.VISIBLE);
                        break;
                    case R.id.addimage:
                        // Opens a chooser for any image type. The result comes back to
                        // onActivityResult under VALUEGET and becomes a bitmap sticker.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "select"), VALUEGET);

                        break;
                    case R.id.addtexxt:
                        // Opens a title-less dialog built from dialoglayout. Its set button is
                        // handled by Classgettextandset, which adds the text bubble and dismisses
                        // this dialog.
                        Dialog dialog = new Dialog(ShownImage.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialoglayout);
                        View setTextButton = dialog.findViewById(R.id.settext);
                        setTextButton.setOnClickListener(new Classgettextandset(dialog));
                        dialog.show();
                        break;
                    case R.id.saveimage:

                        // The save ad is shown only if it has loaded, and the save goes ahead
                        // either way.
                        if (issaveadload) {
                            interstitialAdsave.show();
                        }


                        // Runs the shift-mode reflection again, resetting each item's shifting
                        // mode and reapplying its checked state.
                        bottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
                        // The cache of the workdone view, which holds the photo plus its overlays,
                        // is enabled and built so getDrawingCache returns a bitmap of what is on
                        // screen. It is turned off only in the save task's onPostExecute, after
                        // the file is written.
                        View v1 = findViewById(R.id.workdone);
                        v1.setDrawingCacheEnabled(true);
                        v1.buildDrawingCache();
                        Bitmap bm = v1.getDrawingCache();
                        // This call only starts the background task. The write happens later and
                        // reports its own errors through the log and a toast.
                        try {
                            saveImageInSdCard(bm);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning true marks the tapped item as selected.
                return true;
            }
        });

        // The check extra picks the photo's source. A value of 1 reads a gallery URI string and
        // keeps it in imageuri, and 2 reads a camera URI string. Any other value, including the
        // default 0, leaves the view as the layout set it.
        img = findViewById(R.id.img);
        switch (getIntent().getIntExtra("check", 0)) {
            case 1:
                imageuri = Uri.parse(getIntent().getStringExtra("IMAGEFROMGALLARY"));
                img.setImageURI(imageuri);
                break;
            case 2:
                img.setImageURI(Uri.parse(getIntent().getStringExtra("IMAGEFROMCAMERA")));
                break;
        }
        // Tapping the base photo takes every tracked overlay out of edit mode without changing
        // which one is current.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearalledit();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Only a successful result for the picker request code is handled, so a cancelled pick
        // leaves the layout unchanged.
        if (requestCode == VALUEGET && resultCode == RESULT_OK) {
            Uri image = imageReturnedIntent.getData();
            Bitmap bitmap = null;
            try {
                // The full image is decoded through the content resolver on the main thread. If
                // decoding throws IOException, the trace is printed and no sticker is added.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), image);
                addStickerViewbitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Each category setup installs a new horizontal layout manager and a new HairAdapter over one
     * ImagesArrays array in the shared recycler. This replaces whatever category was shown and
     * registers this activity for item clicks.
     */
    private void initRecyclerForBearedView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HairAdapter hairAdapter = new HairAdapter(ShownImage.this, ImagesArrays.beared_images);
        hairAdapter.setonitemclicklistner(ShownImage.this);
        recyclerView.setAdapter(hairAdapter);
    }

    private void initRecyclerForHairView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.hair_images);
        hairAdapter.setonitemclicklistner(this);
        recyclerView.setAdapter(hairAdapter);
    }

    private void initRecyclerForMustacheView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // This setup looks the recycler up by id instead of using the field, and both refer to the
        // same view.
        RecyclerView rv = findViewById(R.id.recyclerviewhere);
        rv.setLayoutManager(linearLayoutManager);
        HairAdapter hairAdapter = new HairAdapter(ShownImage.this, ImagesArrays.mustache_images);
        hairAdapter.setonitemclicklistner(ShownImage.this);
        rv.setAdapter(hairAdapter);
    }

    private void initRecyclerForCapsView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.caps_images);
        hairAdapter.setonitemclicklistner(this);
        recyclerView.setAdapter(hairAdapter);
    }

    private void initRecyclerForGogglesView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.googles_images);
        hairAdapter.setonitemclicklistner(this);
        recyclerView.setAdapter(hairAdapter);
    }

    /**
     * Every category case hides bannerad1 and shows the recycler panel before filling it;
     * onBackPressed later restores the banner.
     */
    @Override
    public void onClick(View view) {


        int id = view.getId();
        switch (id) {
            case R.id.beardbutton:
                // Only the beard category shows an interstitial, and only once that ad has loaded.
                if (isbeardadload) {
                    interstitialAdbeard.show();
                }

                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForBearedView();

                break;
            case R.id.hairbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForHairView();
                break;
            case R.id.capsbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForCapsView();
                break;
            case R.id.googlesbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForGogglesView();
                break;
            case R.id.maskbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForMasksView();
                break;
            case R.id.lipsbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForLipsView();
                break;
            case R.id.hatsbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForHatsView();
                break;
            case R.id.tattosbutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForTattosView();
                break;
            case R.id.funnybutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForFunnyView();
                break;


            case R.id.tiebutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForTieView();
                break;
            case R.id.emojibutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                initRecyclerForEmojiView();
                break;
            case R.id.birthdaybutton:
                findViewById(R.id.bannerad1).setVisibility(View.GONE);

                findViewById(R.id.recyclerviewherelayout).setVisibility(View.VISIBLE);
                intRecyclerviewbirthdayimage();
                break;
            // Reached by any view registered with this listener whose id matches no category.
            default:
                Toast.makeText(this, "No operation performed", Toast.LENGTH_LONG).show();
                break;


        }

    }

    private void intRecyclerviewbirthdayimage() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.birthday_images);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForTieView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.tie_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForEmojiView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.emoji_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForMasksView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.mask_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForLipsView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.lip_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForFunnyView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.funny_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForTattosView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.tatous_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hairAdapter);
        hairAdapter.setonitemclicklistner(this);
    }

    private void initRecyclerForHatsView() {
        HairAdapter hairAdapter = new HairAdapter(this, ImagesArrays.hat_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        hairAdapter.setonitemclicklistner(this);
        recyclerView.setAdapter(hairAdapter);
    }

    /**
     * The value the adapter reports is passed straight to setImageResource, so it is treated as a
     * drawable resource id rather than a list position. After the sticker is added, the category
     * panel hides and the opacity seek bar panel shows.
     */
    @Override
    public void onitemclick(int position) {
        addStickerView(position);
        findViewById(R.id.layoutcatagroies).setVisibility(View.GONE);
        findViewById(R.id.seekbarlayout).setVisibility(View.VISIBLE);
    }


    /**
     * Builds an image sticker from a drawable resource and gives it delete, edit and top callbacks
     * that keep mViews and the edit fields in step. It then places the sticker full size in the
     * container and makes it the edit target.
     */
    private void addStickerView(int images) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(images);
        stickerView.setAlpha(5);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both the list and the layout. mCurrentView may
                // still refer to it afterwards.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Edit mode moves to the tapped sticker and off any text bubble, so the seek bar
                // then acts on this sticker.
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Same reordering as for text bubbles: a sticker already last stays put, and any
                // other is moved to the end of mViews.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);

            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The same parameters are set on the view and passed to addView.
        stickerView.setLayoutParams(lp);
        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same construction as addStickerView, but for a bitmap decoded from the picker. It sets no
     * alpha and leaves the panels as they are.
     */
    private void addStickerViewbitmap(Bitmap image) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(image);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerView.setLayoutParams(lp);
        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Turns off edit handles on both tracked overlays but keeps the references, so the seek bar
     * still targets the last sticker.
     */
    private void clearalledit() {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }

    }

    /**
     * Both tracked overlays leave edit mode before the new sticker takes it, so at most one of
     * them shows handles. mCurrentEditTextView keeps its old value.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Writes the given bitmap on an AsyncTask. The progress dialog is shown in onPreExecute and
     * dismissed in onPostExecute, and both of these run on the main thread.
     */
    private void saveImageInSdCard(Bitmap store) throws IOException {

        class Save extends AsyncTask<Void, Void, File> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(ShownImage.this);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress ...");

                dialog.show();
            }

            @Override
            protected File doInBackground(Void... params) {
                // Files go into a folder under the external storage root, created on the first
                // save. If the folder cannot be made, opening the stream below throws
                // FileNotFoundException, which is logged.
                final File pictureSDFileFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator
                        + "Man Photo Editor");
                if (!pictureSDFileFolder.exists()) {
                    pictureSDFileFolder.mkdirs();
                }
                // The name is the current time in milliseconds, so saves made in different
                // milliseconds get different files.
                final File mediaFile = new File(pictureSDFileFolder, System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(mediaFile);
                    // The stream is flushed and closed only when compression returns normally. On
                    // an exception the handlers below log it, and the File is still returned.
                    store.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    Log.e("ERROR: ", " FIle Not Found");
                } catch (IOException e) {
                    Log.e("ERROR: ", "Unknown ERRROR :(");
                    e.printStackTrace();
                }

                // The File is returned whether or not the write succeeded, and onPostExecute
                // reports success by checking whether it exists.
                return mediaFile;

            }

            @Override
            protected void onPostExecute(File file) {
                dialog.dismiss();
                Toast.makeText(ShownImage.this, file.exists() ? "Picture Saved Successfully" : "Picture Not Saved", Toast.LENGTH_SHORT).show();
                // Turning the cache off only here, after the write, keeps the captured bitmap
                // backed by the view's cache while the background task compresses it.
                findViewById(R.id.workdone).setDrawingCacheEnabled(false);
                // The media scanner broadcast lets the new file show up in gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

        }
        new Save().execute();
    }

    /**
     * Back first leaves the seek bar panel for the category panel. Next it leaves the category
     * panel for the bottom navigation and restores the banner, and only when neither panel is
     * visible does it finish normally.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.seekbarlayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.seekbarlayout).setVisibility(View.GONE);
            findViewById(R.id.layoutcatagroies).setVisibility(View.VISIBLE);
        } else if (findViewById(R.id.layoutcatagroies).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layoutcatagroies).setVisibility(View.GONE);
            findViewById(R.id.mainnavigationitems).setVisibility(View.VISIBLE);
            findViewById(R.id.recyclerviewherelayout).setVisibility(View.GONE);
            findViewById(R.id.bannerad1).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Text bubble counterpart of the sticker version: both tracked overlays leave edit mode, then
     * the bubble takes it. mCurrentView keeps its value, so the seek bar still targets that
     * sticker.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }

    /**
     * Holds no state, so a new instance can be created wherever it is used.
     */
    public class BottomNavigationViewHelper {

        @SuppressLint("RestrictedApi")
        public void disableShiftMode(BottomNavigationView view) {
            // Assumes the menu view is the navigation view's first child.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                // Reflection reaches the private mShiftingMode field and resets its accessibility
                // afterwards. If the support library lacks the field, NoSuchFieldException is
                // logged and the items keep their default shifting behaviour.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                // Each item view also has shifting disabled on its own, beyond the menu-wide
                // field.
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    //noinspection RestrictedApi
                    item.setShiftingMode(false);
                    // set once again checked value, so view will be updated.
                    //noinspection RestrictedApi
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                Log.e("BNVHelper", "Unable to get shift mode field", e);
            } catch (IllegalAccessException e) {
                Log.e("BNVHelper", "Unable to change value of shift mode", e);
            }
        }
    }
}
