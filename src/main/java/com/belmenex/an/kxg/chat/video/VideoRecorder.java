package com.belmenex.an.kxg.chat.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

/**
 * Records one clip from the camera into outputDir/fileName with MediaRecorder while showing the
 * preview on a SurfaceView. Without a camera (or on any camera error) nothing starts and
 * isRecording stays false, which the recording screen treats as "not started".
 */
public class VideoRecorder implements SurfaceHolder.Callback {
    /** Record mode 1 also records sound from the microphone; other modes record the picture only. */
    public static final int MODE_VIDEO_AUDIO = 1;
    private static final String TAG = "VideoRecorder";

    private final Context context;
    private int recordMode;
    private File outputDir;
    private String fileName;
    private SurfaceHolder holder;
    private Camera camera;
    private MediaRecorder recorder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean recording;
    /** The kept clip; null until a recording is saved. */
    private String videoPath;

    public VideoRecorder(Context context) {
        this.context = context;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public void setOutputDir(File outputDir) {
        this.outputDir = outputDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        cancelRecording();
        releaseCamera();
    }

    private void openCamera() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera unavailable", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Toggles front and back camera; ignored while recording or with a single camera. */
    public void switchCamera() {
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    private File outputFile() {
        return new File(outputDir, fileName);
    }

    public void startRecording() {
        if (recording || camera == null) {
            return;
        }
        try {
            outputDir.mkdirs();
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            boolean withAudio = recordMode == MODE_VIDEO_AUDIO;
            if (withAudio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            CamcorderProfile profile = CamcorderProfile.get(cameraId,
                    CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                            ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW);
            recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            recorder.setVideoFrameRate(profile.videoFrameRate);
            recorder.setVideoEncodingBitRate(profile.videoBitRate);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (withAudio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            // The back camera is mounted 90 degrees turned, the front one 270 (mirrored).
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setOutputFile(outputFile().getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            Log.w(TAG, "recording could not start", e);
            stopRecorder();
        }
    }

    /** Stops and releases the recorder; false when no valid clip was written. */
    private boolean stopRecorder() {
        boolean written = recording;
        if (recorder != null) {
            try {
                if (recording) {
                    recorder.stop();
                }
            } catch (RuntimeException e) {
                // stop fails when no frame was recorded yet.
                written = false;
            }
            recorder.release();
            recorder = null;
        }
        recording = false;
        if (camera != null) {
            camera.lock();
        }
        return written;
    }

    /** Stops recording and keeps the clip as the video path. */
    public void saveRecording() {
        if (!recording) {
            return;
        }
        if (stopRecorder()) {
            videoPath = outputFile().getAbsolutePath();
        } else {
            outputFile().delete();
        }
    }

    /** Stops recording and throws the clip away. */
    public void cancelRecording() {
        if (!recording) {
            return;
        }
        stopRecorder();
        outputFile().delete();
    }

    /** Drops the kept clip so a new one can be recorded. */
    public void resetRecording() {
        if (videoPath != null) {
            new File(videoPath).delete();
            videoPath = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
