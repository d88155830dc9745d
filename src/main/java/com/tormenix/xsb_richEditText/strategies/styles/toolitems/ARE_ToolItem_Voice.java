/*
 * Adds a voice item that opens and closes a recording panel below the toolbar. A button in that
 * panel starts or stops a MediaRecorder writing to a temporary .m4a file in the cache directory. A
 * clip of at least one second is inserted as an AreVoiceImageSpan. If the microphone permission is
 * missing, it is requested with REQUEST_CODE_RECORD_AUDIO, and the host must pass the result to
 * onRequestPermissionsResult so that recording starts.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pribevan.utils.ToastUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

import java.io.File;

/**
 * 语音：面板中点击开始/停止录音，录好后插入语音
 */
public class ARE_ToolItem_Voice extends ARE_ToolItem_Abstract {

	public static final int REQUEST_CODE_RECORD_AUDIO = 4003;

	private TextView mTvTime;
	private TextView mTvRecord;
	/**
	 * A non-null value means recording is in progress, and the panel button checks this first to
	 * choose between stop and start.
	 */
	private MediaRecorder mRecorder;
	private File mFile;
	/**
	 * This is the elapsedRealtime value at start, used to compute the clip length in whole
	 * seconds.
	 */
	private long mStartTime;

	public ARE_ToolItem_Voice(ARE_ToolbarDefault toolbar) {
		mToolbar = toolbar;
	}

	@Override
	protected String getName() {
		return "语音";
	}

	@Override
	public View getView(Context context) {
		View view = super.getView(context);
		// The panel is inflated without attaching it, then the container is cleared and the panel
		// added, so only one panel exists even if getView runs again.
		View panel = LayoutInflater.from(context).inflate(R.layout.rich_voice_panel, mToolbar.getVoicePanelContainer(), false);
		mTvTime = panel.findViewById(R.id.rich_voice_time);
		mTvRecord = panel.findViewById(R.id.rich_voice_record);
		mTvRecord.setOnClickListener(v -> {
			if (mRecorder != null) {
				stopRecord();
			} else if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
				startRecord();
			} else if (mToolbar.getActivity() != null) {
				ActivityCompat.requestPermissions(mToolbar.getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_AUDIO);
			}
		});
		mToolbar.getVoicePanelContainer().removeAllViews();
		mToolbar.getVoicePanelContainer().addView(panel);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Toggles the toolbar's panel flag, and when the panel closes, the keyboard is shown again
		// for the editor.
		boolean open = !mToolbar.showVoicePanel;
		mToolbar.openOrCloseVoicePanel(open);
		if (!open && getEditText() != null) {
			ARE_ToolbarDefault.showKeyboard(getEditText());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE_RECORD_AUDIO) {
			return;
		}
		// An empty grantResults array, as happens when the request is cancelled, counts as a
		// denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startRecord();
		} else {
			ToastUtils.show(mTvRecord.getContext(), "请允许录音权限");
		}
	}

	private void startRecord() {
		Context context = mTvRecord.getContext();
		try {
			mFile = File.createTempFile("voice_", ".m4a", context.getCacheDir());
			// From API 31, MediaRecorder takes a context, while the no-argument constructor serves
			// older versions.
			mRecorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(context) : new MediaRecorder();
			// MediaRecorder requires the calls in this order: source, format, encoder, output
			// file, prepare, start. Calling them out of order throws and lands in the catch block.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setOutputFile(mFile.getAbsolutePath());
			mRecorder.prepare();
			mRecorder.start();
			mStartTime = SystemClock.elapsedRealtime();
			mTvTime.setText("录音中...");
			mTvRecord.setText("停止录音");
			mTvRecord.setSelected(true);
		} catch (Exception e) {
			// Any failure clears mRecorder, so the next tap tries to start a new recording.
			releaseRecorder();
			ToastUtils.show(context, "录音失败");
		}
	}

	private void stopRecord() {
		// Integer division truncates the length; for example, 1.8 s becomes 1 and 0.9 s becomes 0,
		// which counts as too short.
		long duration = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
		try {
			// stop() throws when no audio was captured, and the empty-file check below catches
			// that case.
			mRecorder.stop();
		} catch (RuntimeException ignored) {
		}
		releaseRecorder();
		mTvRecord.setText("开始录音");
		mTvRecord.setSelected(false);
		AREditText editText = getEditText();
		if (duration < 1 || mFile.length() == 0 || editText == null) {
			mFile.delete();
			mTvTime.setText("录音时间太短");
			return;
		}
		mTvTime.setText("已插入 " + duration + "''");
		editText.insertSpan(new AreVoiceImageSpan(editText.getContext(), mFile.getAbsolutePath(), duration), true);
	}

	/**
	 * Safe to call more than once, because it does nothing once mRecorder is null.
	 */
	private void releaseRecorder() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
	}
}
