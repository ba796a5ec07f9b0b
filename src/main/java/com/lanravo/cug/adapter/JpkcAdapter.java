/*
 * Shows a list of CourseInfo entries as rows with a picture and a course name, and a tap on a row
 * opens ActivityCourseInfo for that course's code. getView reuses recycled rows through the
 * HolderView kept in the row's tag, then loads the image and sets the name for the current
 * position.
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
import com.lanravo.cug.model.CourseInfo;
import com.lanravo.cug.study.ActivityCourseInfo;

import java.util.List;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;

public class JpkcAdapter extends BaseAdapter{
	/**
	 * Kept by reference from the constructor, and getCount reads its size directly, so it must not
	 * be null.
	 */
	private List<CourseInfo> data;
	private Activity  context;
	public JpkcAdapter(Activity context,List<CourseInfo> data){
		this.context=context;
		this.data=data;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a new row inflates the layout and looks up its views; a recycled row takes the same
		// holder back from its tag.
		if(convertView==null){
			holderView=new HolderView();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_jpkc, null);
			holderView.ivpic=(ImageView) convertView.findViewById(R.id.img_pic);
			holderView.tvname=(TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		// The image address is Constant.IMAGE_BASE_URL with the item's image path appended.
		ImageLoaderUtil.loadImage(holderView.ivpic, Constant.IMAGE_BASE_URL+data.get(position).getImgUrl(), 0);
		holderView.tvname.setText(data.get(position).getCourseName());
		// A new listener replaces the old one on each bind, so a recycled row opens the course at
		// its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.toActivity(context, ActivityCourseInfo.createIntent(context, data.get(position).getCoursecode()));
			}
		});
		return convertView;
	}
	public class HolderView {
		private ImageView ivpic;
		private TextView tvname;
	}
}
