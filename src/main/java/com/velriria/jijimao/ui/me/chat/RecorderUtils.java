/*
 * Records microphone audio into an AMR-NB file through MediaRecorder, and can stop by itself after
 * a set number of seconds. startRecord builds a new recorder for each take. cancelRecord or
 * finishedRecord stops and releases it, and the two differ only in which listener callback they
 * raise. In countdown mode a CountDownTimer ticks once a second, reports the seconds left and ends
 * the take through finishedRecord; setCountDownTimeMode and setCountDownTime both rebuild it. A
 * separate static probe starts an AudioRecord with the static settings to test microphone access.
 */
package com.velriria.jijimao.ui.me.chat;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import java.io.File;

/**
 * 录音实现 ,支持录制时间限制
 *
 */
public class RecorderUtils implements MediaRecorder.OnErrorListener {

    /**
     * These static settings are read only by isHasPermission; the MediaRecorder path sets its own
     * source, format and encoder.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes = 0;

    private boolean isCountDownTimeMode = false;
    private boolean isRecording = false;
    private int mCountDownTime = 0;
    /**
     * Counts ticks delivered in the current take; cancelRecord and finishedRecord reset it to 0
     * after the listener has read it.
     */
    private int mTimerNum = 0;
    private MediaRecorder mMediaRecorder;
    String mRecordFilePath;
    Context mContext;

    private OnRecordTickListener onRecordTickListener;
    private CountDownTimer mCountDownTimer;

    public RecorderUtils(Context context) {
        this.mContext = context;
    }

    private void initMediaRecorder(String recordFilePath) {
        this.mMediaRecorder = null;
        this.mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder, and the output
        // file before prepare; out of order the platform throws IllegalStateException.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 声音
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 输出格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 音频编码
        mMediaRecorder.setOnErrorListener(this);
        File recordFile = new File(recordFilePath);
        // Any file already at the path is deleted, so reusing a path replaces the earlier take.
        if (recordFile.exists()) {
            recordFile.delete();
        }
        mMediaRecorder.setOutputFile(recordFilePath);
    }

    /**
     * 开始录制（自定义录音路径）
     *
     * @param recordFilePath
     */
    public void startRecord(String recordFilePath) {
        // The path is stored before the isRecording check, so it changes even when the call is
        // otherwise ignored.
        this.mRecordFilePath = recordFilePath;
        if (!isRecording) {
            // The timer starts before the recorder. If prepare or start throws, the error is logged
            // and the recording cancelled, which stops the timer and releases the recorder.
            if (isCountDownTimeMode && mCountDownTimer != null) {
                mCountDownTimer.start();
            }
            try {
                initMediaRecorder(recordFilePath);
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
                cancelRecord();
            }
        }
    }

    public void startRecord() {
        // The default target is the app cache directory plus the current millisecond timestamp
        // plus ".amr".
        startRecord(mContext.getApplicationContext().getCacheDir() + "/" + System.currentTimeMillis() + ".amr");
    }

    /**
     * 取消
     */
    public void cancelRecord() {
        isRecording = false;
        // Listener callbacks are raised only in countdown mode, even when a listener is set.
        if (isCountDownTimeMode && onRecordTickListener!=null) {
            onRecordTickListener.onRecordCancel();
        }
        mTimerNum = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // stop() can throw, for example right after start when nothing was captured. Flags and the
        // timer are already reset above, and the recorder is released below, even then.
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /**
     * 结束
     */
    public void finishedRecord() {
        isRecording = false;
        if (isCountDownTimeMode && onRecordTickListener != null) {
            // The tick count is reported before mTimerNum is zeroed on the next line; swapping the
            // two would always report 0.
            onRecordTickListener.onRecordFinished(mTimerNum);
        }
        mTimerNum = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /**
     * 是否开启CountDownTime模式
     *
     * @param isCountDownTimeMode
     * @return
     */
    public RecorderUtils setCountDownTimeMode(boolean isCountDownTimeMode) {
        this.isCountDownTimeMode = isCountDownTimeMode;
        // Both setters rebuild the timer, so they can be called in either order; a timer is
        // created only once the mode is on and the time is positive.
        initCountDownTimer();
        return this;
    }

    /**
     * 录制时长（秒）
     *
     * @param countDownTime 录制时长 =countDownTime
     * @return
     */
    public RecorderUtils setCountDownTime(int countDownTime) {
        this.mCountDownTime = countDownTime;
        initCountDownTimer();
        return this;
    }

    private void initCountDownTimer() {
        if (isCountDownTimeMode && mCountDownTime > 0) {
            // The timer runs one second past the limit so that a tick exists for every remaining
            // value down to 0. With 10 seconds it runs 11000 ms and the ticks report 10, 9 … 0.
            // After the 0 report mTimerNum becomes 11, is clamped to 10, and the take ends with
            // onRecordFinished(10).
            mCountDownTimer = new CountDownTimer(mCountDownTime * 1000 + 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (onRecordTickListener != null) {
                        onRecordTickListener.onRecordTick(mCountDownTime - mTimerNum);
                    }
                    mTimerNum++;
                    if (mTimerNum > mCountDownTime) {
                        mTimerNum = mCountDownTime;
                        // Ends the take from the tick itself instead of waiting for the timer's
                        // own onFinish; finishedRecord then cancels the timer again.
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                    }
                }

                @Override
                public void onFinish() {
                    finishedRecord();
                }
            };
        }
    }

    public RecorderUtils setOnRecordTickListener(OnRecordTickListener onRecordTickListener) {
        this.onRecordTickListener = onRecordTickListener;
        return this;
    }

    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    /**
     * Probes microphone access by really starting an AudioRecord. Also overwrites the shared
     * static bufferSizeInBytes.
     */
    public static boolean isHasPermission() {
        bufferSizeInBytes = 0;
        // Gets the minimum buffer for 44100 Hz stereo 16-bit PCM, which the AudioRecord
        // constructor needs.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(
                sampleRateInHz, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource,
                sampleRateInHz, channelConfig, audioFormat,
                bufferSizeInBytes);
        // A failing startRecording is caught, so the state check below decides the result; the
        // AudioRecord is released on both return paths.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    /**
     * 当前录音文件存放路径
     *
     * @return
     */
    public String getRecordFilePath() {
        return mRecordFilePath;
    }

    /**
     * 录音文件存放路径
     */
    public void setRecordFilePath(String recordFilePath) {
        this.mRecordFilePath = recordFilePath;
    }

    /**
     * Callbacks raised only in countdown mode: onRecordTick with seconds left from each timer
     * tick, onRecordFinished with the ticks counted when the take ends, and onRecordCancel from
     * cancelRecord.
     */
    public interface OnRecordTickListener {

        /**
         * 录制tick
         *
         * @param remainingTime 剩余时间（秒）
         */
        void onRecordTick(long remainingTime);

        /**
         * 录制完成
         *
         * @param countDownTime 录制时长
         */
        void onRecordFinished(int countDownTime);

        /**
         * 取消录制
         */
        void onRecordCancel();
    }
}
