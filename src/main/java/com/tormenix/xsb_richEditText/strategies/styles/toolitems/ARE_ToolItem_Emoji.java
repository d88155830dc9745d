/*
 * Emoji toolbar item. Building its view also fills the toolbar's emoji panel with a seven-column
 * grid of emoji images whose urls come from the cached JSON under EmojiJsonKey. Tapping a cell
 * inserts an AreEmojiSpan sized at 1.25 times the editor's text size. Clicking the button toggles
 * the panel and brings the keyboard back when it closes.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.utils.SPUtil;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreEmojiSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情：面板来自缓存的表情JSON [{"code","name","url"}]，点击插入表情图片
 */
public class ARE_ToolItem_Emoji extends ARE_ToolItem_Abstract {

	/**
	 * mToolbar is set here because getView and onClick use it directly; addToolbarItem later sets
	 * the same field again.
	 */
	public ARE_ToolItem_Emoji(ARE_ToolbarDefault toolbar) {
		mToolbar = toolbar;
	}

	@Override
	protected String getName() {
		return "表情";
	}

	@Override
	public View getView(Context context) {
		View view = super.getView(context);
		List<String> urls = new ArrayList<>();
		try {
			// Missing or malformed JSON leaves the list empty and the grid blank; an entry without
			// url adds an empty string.
			JSONArray array = new JSONArray(SPUtil.get().getString("EmojiJsonKey"));
			for (int i = 0; i < array.length(); i++) {
				urls.add(array.getJSONObject(i).optString("url"));
			}
		} catch (JSONException | NullPointerException ignored) {
		}
		// 40dp cells, 120 px at density 3.
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public Object getItem(int position) {
				return urls.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused, and the placeholder is set first so a reused cell
				// does not show its previous emoji while Glide loads.
				ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
				imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
				imageView.setImageResource(R.drawable.rich_emoji_placeholder);
				Glide.with(parent.getContext()).load(urls.get(position)).placeholder(R.drawable.rich_emoji_placeholder)
						.error(R.drawable.rich_emoji_placeholder).into(imageView);
				return imageView;
			}
		});
		grid.setOnItemClickListener((parent, v, position, id) -> {
			AREditText editText = getEditText();
			if (editText != null) {
				// The emoji is sized from the editor's text size in pixels: 48 px text gives a 60
				// px emoji.
				editText.insertSpan(new AreEmojiSpan(editText.getContext(), urls.get(position), (int) (editText.getTextSize() * 1.25f)), false);
			}
		});
		// Clearing first keeps a single grid if getView runs again.
		mToolbar.getEmojiPanelContainer().removeAllViews();
		mToolbar.getEmojiPanelContainer().addView(grid);
		return view;
	}

	@Override
	public void onClick(View v) {
		boolean open = !mToolbar.showEmojiPanel;
		mToolbar.openOrCloseEmojiPanel(open);
		// Closing returns focus and keyboard to the editor; opening hides the keyboard through the
		// toolbar.
		if (!open && getEditText() != null) {
			ARE_ToolbarDefault.showKeyboard(getEditText());
		}
	}
}
