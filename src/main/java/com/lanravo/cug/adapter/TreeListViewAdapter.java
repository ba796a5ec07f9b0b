/*
 * Builds a tree from arbitrary beans by reflectively reading their id, pid, lable, identifier and
 * resoures fields, then lists the nodes in pre-order. The constructor fills mAllNodes once and
 * filters mVisibleNodes from it. Each click on a branch toggles its expansion, refilters
 * mVisibleNodes from mAllNodes and refreshes the list. Subclasses build each row through
 * getConvertView, and getView indents that row by node level. The click handler is installed on
 * the ListView passed in, so that must be the view this adapter is set on.
 */
package com.lanravo.cug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanravo.cug.tree.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形列表适配器：由数据的 id、pid、lable、identifier、resoures 字段建树，
 * 点击有子节点的项展开或收起，每次点击都通知 OnTreeNodeClickListener
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

	/**
	 * Called for leaf and branch clicks alike, with the node and its visible position; for a
	 * branch this happens after its expansion has been toggled.
	 */
	public interface OnTreeNodeClickListener {
		void onClick(Node node, int position);
	}

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**所有节点，按树的先序排列
	 */
	protected List<Node> mAllNodes;
	/**当前显示的节点
	 */
	protected List<Node> mVisibleNodes;
	/**
	 * May stay null; clicks then only toggle expansion.
	 */
	private OnTreeNodeClickListener mListener;

	public void setOnTreeNodeClickLitener(OnTreeNodeClickListener listener) {
		mListener = listener;
	}

	/**
	 * @param defaultExpandLevel 层级小于该值的节点默认展开
	 */
	public TreeListViewAdapter(Context context, ListView tree, List<T> datas, int defaultExpandLevel)
			throws NoSuchFieldException, IllegalAccessException {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Order matters: the visible list is filtered from mAllNodes, so mAllNodes must be built
		// first.
		mAllNodes = getSortedNodes(datas, defaultExpandLevel);
		mVisibleNodes = filterVisibleNodes();

		tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the visible list, not mAllNodes, because the ListView shows
				// only visible rows.
				Node node = mVisibleNodes.get(position);
				if (node.isLeaf() == false) {
					// The toggle comes before the refilter, so the new visible list already
					// reflects the change when the list redraws.
					node.setExpand(!node.isExpand());
					mVisibleNodes = filterVisibleNodes();
					notifyDataSetChanged();
				}
				if (mListener != null) {
					mListener.onClick(node, position);
				}
			}
		});
	}

	/**
	 * Works in three passes: wrap each bean in a Node indexed by id, link each node to the node
	 * whose id equals its pid, then walk depth-first from each root. id and pid must hold Numbers
	 * and the other three fields Strings, or the casts throw ClassCastException. A null data list
	 * gives an empty result. With duplicate ids, the later node replaces the earlier one in the
	 * map, so children attach to the later one.
	 */
	private List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
			throws NoSuchFieldException, IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		Map<Integer, Node> nodeMap = new HashMap<Integer, Node>();
		if (datas != null) {
			for (T t : datas) {
				Node node = new Node(((Number) getField(t, "id")).intValue(), ((Number) getField(t, "pid")).intValue(),
						(String) getField(t, "lable"), (String) getField(t, "identifier"), (String) getField(t, "resoures"));
				nodes.add(node);
				nodeMap.put(node.getId(), node);
			}
		}
		for (Node node : nodes) {
			Node parent = nodeMap.get(node.getpId());
			// A node whose pid matches no id stays without a parent, and a node whose pid equals
			// its own id is not made its own child.
			if (parent != null && parent != node) {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes) {
			// Only nodes that isRoot accepts start a walk; their descendants are added through the
			// recursion.
			if (node.isRoot()) {
				addNode(result, node, defaultExpandLevel);
			}
		}
		return result;
	}

	private void addNode(List<Node> result, Node node, int defaultExpandLevel) {
		result.add(node);
		// A node is expanded when its level is below defaultExpandLevel; with 2, for example, a
		// node at level 1 opens and one at level 2 does not.
		if (defaultExpandLevel > node.getLevel()) {
			node.setExpand(true);
		}
		for (Node child : node.getChildren()) {
			addNode(result, child, defaultExpandLevel);
		}
	}

	private static Object getField(Object bean, String name) throws NoSuchFieldException, IllegalAccessException {
		// getDeclaredField sees only fields declared on the bean's own class, not inherited ones;
		// setAccessible allows private fields to be read.
		Field field = bean.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(bean);
	}

	private List<Node> filterVisibleNodes() {
		List<Node> result = new ArrayList<Node>();
		for (Node node : mAllNodes) {
			if (node.isParentExpand()) {
				result.add(node);
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return mVisibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mVisibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mVisibleNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		// 按层级缩进
		int padding = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
		convertView.setPadding(padding, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

}
