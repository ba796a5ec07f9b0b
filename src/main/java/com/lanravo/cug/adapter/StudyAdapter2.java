/*
 * Shows one row per CourseData with its type name on top and a nested ListView of that entry's
 * courses below, filled by a new PlanCourseAdapter. getView first gets a row, either inflated or
 * recycled, through the HolderView in its tag. It then builds the inner adapter only when the
 * entry has a course list, and finally sets the type name through whatever holder the returned row
 * carries.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.CourseData;

import java.util.List;

public class StudyAdapter2 extends BaseAdapter {
	private List<CourseData> data;
	public Activity context;
	/**
	 * Overwritten with a fresh PlanCourseAdapter on each bind that has courses, so it only refers
	 * to the last one built.
	 */
	private PlanCourseAdapter adapter;

	public StudyAdapter2(Activity context, List<CourseData> data) {
		this.context = context;
		this.data = data;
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
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
			holderView.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.listView = (ListView) convertView.findViewById(R.id.my_listview);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		if (data.get(position).getData() != null) {
			// The inner list gets its own adapter over this entry's courses each time the row is
			// bound.
			adapter = new PlanCourseAdapter(context, data.get(position).getData());
			holderView.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			// Without a course list a brand new row is inflated in place of convertView, and its
			// inner list is left with no adapter. A recycled row therefore shows no courses from
			// an earlier entry.
			HolderView newHolderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
			newHolderView.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			newHolderView.listView = (ListView) convertView.findViewById(R.id.my_listview);
			convertView.setTag(newHolderView);
		}
		((HolderView) convertView.getTag()).tvname.setText(data.get(position).getCtype());

		return convertView;
	}

	public class HolderView {
		private ListView listView;
		private TextView tvname;
	}

}
