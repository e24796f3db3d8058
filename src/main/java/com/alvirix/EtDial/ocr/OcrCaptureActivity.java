/*
 * Shows a back-camera preview, runs text recognition on its frames and lists the recognised text
 * blocks as tappable lines; a tap finishes the screen with that text as its result. The camera
 * source is built in onCreate around the recogniser, started when the preview surface is created,
 * stopped when it is destroyed and released with the recogniser in onDestroy. The recogniser's
 * processor filters each frame's blocks and hands them to the main thread, where showTextBlocks
 * replaces both textBlocks and the listed views. Back ends the screen as cancelled, with no text.
 */
package com.alvirix.EtDial.ocr;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.alvirix.EtDial.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The screen that reads text through the camera and returns the text the user taps
public class OcrCaptureActivity extends AppCompatActivity {

    private static final String TAG = "OcrCaptureActivity";

    // Extras read from the starting intent
    public static final String AUTO_FOCUS = "AutoFocus";
    public static final String USE_FLASH = "UseFlash";

    // Extra of the result holding the tapped text
    public static final String TEXT_BLOCK_OBJECT = "String";

    // The recogniser, fed by the camera; its processor keeps what it finds
    TextRecognizer textRecognizer;

    CameraSource cameraSource;

    // The text blocks shown, from the latest frame that had any
    final List<TextBlock> textBlocks = new ArrayList<>();

    SurfaceView preview;
    TextView hint;
    LinearLayout textList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_capture_layout);

        preview = findViewById(R.id.ocr_preview);
        hint = findViewById(R.id.ocr_hint);
        textList = findViewById(R.id.ocr_text_list);

        // Both options are off when the starting intent lacks the extra.
        boolean autoFocus = getIntent().getBooleanExtra(AUTO_FOCUS, false);
        boolean useFlash = getIntent().getBooleanExtra(USE_FLASH, false);
        // Runs after the views are found because createCameraSource may write to the hint.
        createCameraSource(autoFocus, useFlash);

        // The camera runs while the preview surface exists
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // CameraSource.start needs a live surface to draw on, so the camera starts here
                // rather than in onCreate; a surface created again later starts it again.
                startCameraSource(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Frees the camera while there is nothing to preview; cameraSource stays built for
                // the next surfaceCreated.
                cameraSource.stop();
            }
        });
    }

    private void createCameraSource(boolean autoFocus, boolean useFlash) {

        textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                SparseArray<TextBlock> items = detections.getDetectedItems();
                final List<TextBlock> found = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    TextBlock item = items.valueAt(i);
                    // Blocks that are null or carry no text are dropped, so every listed block has
                    // a value to show and to return.
                    if (item != null && item.getValue() != null) {
                        found.add(item);
                    }
                }

                // A frame without text leaves the texts already shown, so they can still be
                // tapped
                if (found.isEmpty()) {
                    return;
                }

                // Detections may arrive off the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTextBlocks(found);
                    }
                });
            }

            @Override
            public void release() {
            }
        });

        // The hint tells the user when the recogniser cannot detect yet; the camera is still built
        // and started.
        if (!textRecognizer.isOperational()) {
            hint.setText(R.string.ocr_not_operational);
        }

        // With useFlash the torch stays on during the preview; otherwise no flash mode is set.
        cameraSource = new CameraSource.Builder(getApplicationContext(), textRecognizer)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(autoFocus)
                .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
    }

    private void startCameraSource(SurfaceHolder holder) {
        try {
            cameraSource.start(holder);
        } catch (IOException ex) {
            // A failed start is logged and reported in the hint; the activity stays open without a
            // preview.
            Log.e(TAG, ex.getMessage(), ex);
            hint.setText(R.string.ocr_camera_error);
        }
    }

    // Lists the given blocks, each one returning its text when tapped
    private void showTextBlocks(List<TextBlock> blocks) {
        // Earlier blocks and their views are discarded before the new ones are added, so lines
        // from an older frame cannot be tapped.
        textBlocks.clear();
        textBlocks.addAll(blocks);
        textList.removeAllViews();

        // 8 dp turned into pixels for this screen, e.g. 16 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        for (final TextBlock block : textBlocks) {
            TextView textView = new TextView(this);
            textView.setText(block.getValue());
            textView.setTextColor(0xFFFFFFFF);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own block, so a tap returns the text of the line
                    // tapped.
                    returnText(block.getValue());
                }
            });
            textList.addView(textView);
        }
    }

    private void returnText(String text) {
        Intent data = new Intent();
        // The caller reads the tapped text under the TEXT_BLOCK_OBJECT key.
        data.putExtra(TEXT_BLOCK_OBJECT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released before the recogniser that it feeds.
        cameraSource.release();
        textRecognizer.release();
    }
}
