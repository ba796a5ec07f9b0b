/*
 * Backs an expandable list of the user's courses. Each group is a CourseData labelled by its
 * ctype, and its children are the Course entries from getData. Group rows and child rows use
 * separate layouts and separate holder types, each stored in the row's tag for reuse. Ids are
 * plain positions, and the adapter reports them as stable.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.Course;
import com.lanravo.cug.model.CourseData;

import java.util.List;

/**
 * 我的课程：按课程类型（CourseData）分组，组内为课程（Course）
 */
public class StudyAdapter extends BaseExpandableListAdapter {
	private List<CourseData> data;
	private Activity context;

	public StudyAdapter(Activity context, List<CourseData> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getGroupCount() {
		// A null outer list yields no groups.
		return data == null ? 0 : data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose course list is null reports no children, so expanding it shows nothing
		// instead of failing.
		List<Course> courses = data.get(groupPosition).getData();
		return courses == null ? 0 : courses.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Valid only when the group's course list is non-null; the list view asks only for child
		// positions below getChildrenCount.
		return data.get(groupPosition).getData().get(childPosition);
	}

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
		// Group and child ids equal their positions, so an id names the same item only while the
		// data order stays unchanged.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
			groupHolder.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		groupHolder.tvname.setText(data.get(groupPosition).getCtype());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_studycourse, null);
			holder.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvcode = (TextView) convertView.findViewById(R.id.tv_code);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// getChild is reused so that group and child lookup go through one path.
		Course course = (Course) getChild(groupPosition, childPosition);
		holder.tvname.setText(course.getCLASSNAME());
		// For example, a code of "C01" is shown as 课程编号：C01.
		holder.tvcode.setText("课程编号：" + course.getCODE());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true makes every child row clickable, so the list view's child-click listener
		// fires.
		return true;
	}

	public class GroupHolder {
		private TextView tvname;
	}

	public class ChildHolder {
		private TextView tvname, tvcode;
	}

}
