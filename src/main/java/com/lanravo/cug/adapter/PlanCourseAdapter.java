/*
 * Shows Course entries as rows with a class name and a labelled course code, and a tap opens
 * ActivityCourseInfo for that code. StudyAdapter2 builds one of these for the inner list inside
 * each of its rows. Row views are inflated once and reused through the HolderView stored in the
 * row's tag.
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
import com.lanravo.cug.model.Course;
import com.lanravo.cug.study.ActivityCourseInfo;

import java.util.List;

import zuo.biao.library.util.CommonUtil;

public class PlanCourseAdapter extends BaseAdapter{
	/**
	 * Held by reference, and getCount reads its size with no null check.
	 */
	private List<Course> data;
	public Activity context;
	public PlanCourseAdapter(Activity context, List<Course> data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		HolderView holderView;
		// Only a new row is inflated and has its two text views looked up; a recycled row gets
		// them back from the tag.
		if(convertView==null){
			holderView=new HolderView();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_studycourse, null);
			holderView.tvname=(TextView) convertView.findViewById(R.id.tv_name);
			holderView.tvcode=(TextView) convertView.findViewById(R.id.tv_code);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		holderView.tvname.setText(data.get(position).getCLASSNAME());
		// The code gets a course-code label prefix, so a CODE of "A01" shows as that label
		// followed by "A01".
		holderView.tvcode.setText("课程编号："+data.get(position).getCODE());
		// The handler is replaced on every bind, so a tap reads the course at the position
		// currently shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.toActivity(context, ActivityCourseInfo.createIntent(context, data.get(position).getCODE()));
			}
		});
		return convertView;
	}
	public class HolderView {
		private ImageView ivpic;
		private TextView tvname,tvcode;
	}

}
