/*
 * Binds a list of CourseInfo items into item_course rows, one row per list entry. getView inflates
 * a row only when no recycled view is passed in. It caches the row's four child views in a
 * HolderView stored as the view tag, then fills the image, name, code and type from the entry at
 * that position.
 */
package com.lanravo.cug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.model.CourseInfo;

import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;

/**
 * Course 适配器
 */
public class CourseAdapter extends BaseAdapter {

	private Context context;
	private List<CourseInfo> data;

	/**
	 * Keeps the caller's list reference, so later changes to that list show after
	 * notifyDataSetChanged.
	 */
	public CourseAdapter(Context context, List<CourseInfo> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A null convertView means there is no row to reuse; otherwise the tag set below is read
		// back instead of searching the layout again.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_course, null);
			holderView.ivpic = (ImageView) convertView
					.findViewById(R.id.img_pic);
			holderView.tvname = (TextView) convertView
					.findViewById(R.id.tv_name);
			holderView.tvcode = (TextView) convertView
					.findViewById(R.id.tv_code);
			holderView.tvtype = (TextView) convertView
					.findViewById(R.id.tv_type);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
	
		// The image URL is Constant.IMAGE_BASE_URL with the course's relative image path appended.
		ImageLoaderUtil.loadImage(holderView.ivpic, Constant.IMAGE_BASE_URL+data.get(position).getImgUrl(), 0);
		holderView.tvname.setText(data.get(position).getCourseName());
		holderView.tvcode.setText("课程编号:" + data.get(position).getCoursecode());
		holderView.tvtype.setText("类型:" + data.get(position).getFlagCourseType());
		

		return convertView;
	}

	/**
	 * Holds the looked-up child views so a recycled row skips findViewById.
	 */
	public class HolderView {
		private ImageView ivpic;
		private TextView tvname;
		private TextView tvcode;
		private TextView tvtype;
	}

}
