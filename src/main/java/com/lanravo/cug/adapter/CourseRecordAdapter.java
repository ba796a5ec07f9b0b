/*
 * Shows CourseRecord summaries as item_courserecode rows, one per list entry, through a base
 * adapter that also receives the activity. getView reuses a recycled row through its HolderView
 * tag. It then writes the course name, course id, study count and the total time formatted by
 * DateUtils.formatTime.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.CourseRecord;
import com.lanravo.cug.util.DateUtils;

import java.util.List;

import zuo.biao.library.base.BaseAdapter;

/**
 * CourseRecord 适配器
 */
public class CourseRecordAdapter extends BaseAdapter<CourseRecord> {
	public  Activity  context;
	private List<CourseRecord> data;

	/**
	 * The activity goes both to the base adapter constructor and to the public context field used
	 * for inflating rows.
	 */
	public CourseRecordAdapter(Activity context, List<CourseRecord> data) {
		super(context);
		this.context = context;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CourseRecord getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_courserecode, null);
			holderView.tvcoursename = (TextView) convertView
					.findViewById(R.id.tv_coursename);
			holderView.tvcoursecode = (TextView) convertView
					.findViewById(R.id.tv_coursecode);
			holderView.tvnumber = (TextView) convertView
					.findViewById(R.id.tv_number);
			holderView.tvtime = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		
	
		holderView.tvcoursename.setText(data.get(position).getCourseName());
		holderView.tvcoursecode.setText("课程编号:"+data.get(position).getCourseId());
		holderView.tvnumber.setText("学习了"+data.get(position).getUnm()+"次");
		// A null timeSum is treated as "0", so formatTime gets 0. Any non-null value must be a
		// decimal long string, or Long.parseLong throws NumberFormatException.
		holderView.tvtime.setText("总共时长:"+DateUtils.formatTime(Long.parseLong(data.get(position).getTimeSum()!=null?data.get(position).getTimeSum():"0")));
	

		return convertView;
	}

	/**
	 * Caches one row's text views, found once when the row is inflated and kept as its tag.
	 */
	public class HolderView {
	   private TextView tvcoursename;
	   private TextView tvcoursecode;
	   private TextView tvnumber;
	   private TextView tvtime;
	   
	}

}
