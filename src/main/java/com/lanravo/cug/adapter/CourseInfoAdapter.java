/*
 * Feeds a list view with course resources: each row shows the resource name and a status label
 * chosen from the resource's flag. Rows reuse recycled views through a holder kept in the view's
 * tag, so each row view is inflated and its children looked up only once.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.ResItem;

import java.util.List;

/**
 * 课程资源列表适配器，flag 不为 "1" 的资源标为建设中
 */
public class CourseInfoAdapter extends BaseAdapter {
	private Activity context;
	private List<ResItem> data;

	public CourseInfoAdapter(Activity context, List<ResItem> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return data == null ? 0 : data.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_courseinfo, null);
			holderView.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.tvflag = (TextView) convertView.findViewById(R.id.tv_flag);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.tvname.setText(data.get(position).getResname());
		// Only the exact string "1" yields 开始学习; a null flag or any other value shows 建设中.
		holderView.tvflag.setText("1".equals(data.get(position).getFlag()) ? "开始学习" : "建设中");
		return convertView;
	}

	public class HolderView {
		private TextView tvname, tvflag;
	}

}
