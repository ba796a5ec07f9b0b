/*
 * Supplies the row views for the course catalogue tree. The base class builds the tree, tracks
 * visible nodes, handles clicks and indents rows by level; this class only builds each row. A row
 * shows an open or closed icon for branch nodes, plus the node name.
 */
package com.lanravo.cug.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.tree.Node;

import java.util.List;

/**
 * 课程目录菜单：每行为展开图标和章节名称
 */
public class SimpleTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

	public SimpleTreeListViewAdapter(Context context, ListView tree, List<T> datas, int defaultExpandLevel)
			throws NoSuchFieldException, IllegalAccessException {
		// The base constructor reads the data's fields by reflection, so its reflection exceptions
		// pass straight through to the caller.
		super(context, tree, datas, defaultExpandLevel);
	}

	@Override
	public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with the parent but attachToRoot false takes layout params from the list
			// without adding the view to it.
			convertView = mInflater.inflate(R.layout.drawer_list_item, parent, false);
			holder.ivicon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.tvtext = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 叶子节点不显示展开图标
		if (node.isLeaf()) {
			// INVISIBLE rather than GONE keeps the icon's space, so leaf names line up with branch
			// names at the same level.
			holder.ivicon.setVisibility(View.INVISIBLE);
		} else {
			holder.ivicon.setVisibility(View.VISIBLE);
			holder.ivicon.setImageResource(node.isExpand() ? R.drawable.item_open : R.drawable.item_close);
		}
		holder.tvtext.setText(node.getName());
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivicon;
		private TextView tvtext;
	}

}
