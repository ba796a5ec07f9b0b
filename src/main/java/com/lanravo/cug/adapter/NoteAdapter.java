/*
 * Binds notices to list rows that show the title. A row also shows an image loaded from the
 * notice's typeImg, but only when showImage is set and typeImg is not null. Recycled row views
 * keep their child views in a HolderView tag. Subclasses turn images on by setting showImage in
 * their constructor.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.Note;

import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;

/**
 * 公告列表适配器，每行显示资讯标题
 */
public class NoteAdapter extends BaseAdapter {
	private Activity context;
	private List<Note> data;
	/**ZsjzAdapter 的行还显示资讯图片
	 */
	protected boolean showImage = false;

	public NoteAdapter(Activity context, List<Note> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// data must be non-null, since its size is read directly.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_note, null);
			holderView.ivpic = (ImageView) convertView.findViewById(R.id.img_pic);
			holderView.tvtitle = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// 没有图片的资讯只显示标题；typeImg 是完整地址，与首页 banner 相同
		if (showImage == false || data.get(position).getTypeImg() == null) {
			// The image view is hidden on every rebind that has no image, because a recycled row
			// may still hold a previous notice's picture.
			holderView.ivpic.setVisibility(View.GONE);
		} else {
			holderView.ivpic.setVisibility(View.VISIBLE);
			ImageLoaderUtil.loadImage(holderView.ivpic, data.get(position).getTypeImg(), 0);
		}
		holderView.tvtitle.setText(data.get(position).getTitle());
		return convertView;
	}

	public class HolderView {
		private ImageView ivpic;
		private TextView tvtitle;
	}

}
