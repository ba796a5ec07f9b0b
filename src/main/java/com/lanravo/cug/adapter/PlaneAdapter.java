/*
 * Feeds an expandable list where each group is a Plane shown by its semester name and each child
 * is one PlaneItem course of that group. refresh replaces the whole data set and tells the view to
 * redraw. The view then asks for counts, groups and children by position. Group and child views
 * are inflated once and reused through holders stored in each view's tag.
 */
package com.lanravo.cug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.Plane;
import com.lanravo.cug.model.PlaneItem;

import java.util.ArrayList;
import java.util.List;

public class PlaneAdapter extends BaseExpandableListAdapter {

	/**
	 * Null until refresh is first called with a list, and every group and child lookup indexes
	 * into it.
	 */
	private List<Plane> data;
	private Context context;
	
	
	public PlaneAdapter(Context context) {
		this.context = context;
	}
	
	public List<Plane> getData() {
		return data;
	}

	/**
	 * The list is copied, so later changes to the caller's list are not seen until refresh runs
	 * again. A null argument clears the data, and getGroupCount then reports 0.
	 */
	public synchronized void refresh(List<Plane> list){
		data = list == null ? null :  new ArrayList<Plane>(list);
		notifyDataSetChanged();
	}
	@Override
	public int getGroupCount() {
		// A missing data set counts as no groups, so the list shows empty instead of failing.
		int i = 0;
		if(data != null)
			i = data.size();
		return i;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		int i = 0;
		if(data.get(groupPosition).getList() != null)
			if(data == null || data.size() <= 0)
				i = 0;
			else
				i = data.get(groupPosition).getList().size();
		return i;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data == null ? null : data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A child is found by position inside its group's list, for example group 1, child 2 is
		// the third course of the second semester.
		return data == null ? null : data.get(groupPosition).getList().get(childPosition);
	}

	/**
	 * Group and child ids are just their positions, and hasStableIds reports false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupHolder groupHolder;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			// Groups reuse the item_study row layout, of which only tv_name is filled.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
			groupHolder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		groupHolder.textView.setText(data.get(groupPosition).getSemsName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolder holder;
		if(convertView ==null){
			holder=new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_planecourse, null);
			holder.tvcoursename=(TextView) convertView.findViewById(R.id.tv_coursename);
			holder.tvcoursecode=(TextView) convertView.findViewById(R.id.tv_coursecode);
			holder.tvteacher=(TextView) convertView.findViewById(R.id.tv_teacher);
			// The credit goes into tv_number, and the course type below goes into tv_time.
			holder.tvcredit=(TextView) convertView.findViewById(R.id.tv_number);
			holder.tvcoursetype=(TextView) convertView.findViewById(R.id.tv_time);
			holder.tvexamtype=(TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		}else{
			holder=(ChildHolder) convertView.getTag();
		}
		// Each course field gets a label prefix, for example teacher and credit labels before
		// their values.
		PlaneItem pi=data.get(groupPosition).getList().get(childPosition);
		holder.tvcoursename.setText(pi.getCourseName());
		holder.tvcoursecode.setText("课程编号:"+pi.getCourseCode());
		holder.tvteacher.setText("教师:"+pi.getTeacherName());
		holder.tvcredit.setText("学分:"+pi.getMinCredit());
		holder.tvcoursetype.setText("类型:"+pi.getCourseType());
		holder.tvexamtype.setText("考试方式:"+pi.getExamType());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	public class GroupHolder {
		TextView textView;
	}
	private class ChildHolder {
		private TextView tvcoursename,tvcoursecode,tvteacher,tvcredit,tvcoursetype,tvexamtype;
	}
	
	

}
