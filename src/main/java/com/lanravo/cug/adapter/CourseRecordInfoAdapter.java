/*
 * Lists individual CourseRecord sessions as item_courserecodeinfo rows, one per entry. getView
 * reuses a recycled row through its HolderView tag. It then writes the title, the start time, the
 * time formatted by DateUtils.formatTime, and a source label chosen from the record's type code.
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
 * CourseRecordInfo 适配器
 */
public class CourseRecordInfoAdapter extends BaseAdapter<CourseRecord> {
	public  Activity  context;
	private List<CourseRecord> data;

	/**
	 * The activity serves both as the base adapter's context and as the source of the layout
	 * inflater.
	 */
	public CourseRecordInfoAdapter(Activity context, List<CourseRecord> data) {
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
					R.layout.item_courserecodeinfo, null);
			holderView.tvtitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			holderView.tvstarttime = (TextView) convertView
					.findViewById(R.id.tv_starttime);
			holderView.tvtype = (TextView) convertView
					.findViewById(R.id.tv_type);
			holderView.tvtime = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.tvtitle.setText(data.get(position).getTitle());
		holderView.tvstarttime.setText("开始时间:"+data.get(position).getStarttime());
		// getTime must hold a decimal long string; null or non-numeric text makes Long.parseLong
		// throw.
		holderView.tvtime.setText("时长:"+DateUtils.formatTime(Long.parseLong(data.get(position).getTime())));
		
		// The type code maps "1" to android, "2" to ios, "3" to web, and anything else to 其他
		// (other). getType must not be null, since equals is called on it.
		if(data.get(position).getType().equals("1")){
			holderView.tvtype.setText("来源：android");
		}else if(data.get(position).getType().equals("2")){
			holderView.tvtype.setText("来源：ios");
		}else if(data.get(position).getType().equals("3")){
			holderView.tvtype.setText("来源：web");
		}else {
			holderView.tvtype.setText("来源：其他");
		}
	

		return convertView;
	}

	/**
	 * Caches the four text views of one row, found once when the row is inflated.
	 */
	public class HolderView {
	   private TextView tvtitle;
	   private TextView tvstarttime;
	   private TextView tvtime;
	   private TextView tvtype;
	}

}
