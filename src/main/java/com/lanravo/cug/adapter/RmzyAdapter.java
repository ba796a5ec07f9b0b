/*
 * Binds Teacher records to major-list rows, each showing an image and a name. The image address is
 * Constant.IMAGE_BASE_URL joined with the record's relative imgurl, and rows without an imgurl
 * hide the image view. View holders kept in the row tag let recycled rows skip inflation and view
 * lookups.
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
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.model.Teacher;

import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;

/**
 * 专业列表适配器，每行显示专业图片和名称
 */
public class RmzyAdapter extends BaseAdapter {
	private Activity context;
	private List<Teacher> data;

	public RmzyAdapter(Activity context, List<Teacher> data) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rmzy, null);
			holderView.ivpic = (ImageView) convertView.findViewById(R.id.img_pic);
			holderView.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Visibility is set again on each bind, because a recycled row may carry the previous
		// item's image state.
		if (data.get(position).getImgurl() == null) {
			holderView.ivpic.setVisibility(View.GONE);
		} else {
			holderView.ivpic.setVisibility(View.VISIBLE);
			// For example, an imgurl of "a.jpg" is requested as IMAGE_BASE_URL followed directly
			// by "a.jpg"; no separator is added between them.
			ImageLoaderUtil.loadImage(holderView.ivpic, Constant.IMAGE_BASE_URL + data.get(position).getImgurl(), 0);
		}
		holderView.tvname.setText(data.get(position).getName());
		return convertView;
	}

	public class HolderView {
		private ImageView ivpic;
		private TextView tvname;
	}

}
