/*
 * Models one node of a course tree by id and parent id, plus a parent link and a child list. The
 * constructor only records ids; parent and children are attached from outside, and getChildren
 * returns the list itself, not a copy. Level and root or leaf status are computed from those links
 * each time they are asked for.
 */
package com.lanravo.cug.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录树的节点：id、父节点id(pId)、名称，以及章节的 identifier 和资源地址
 */
public class Node {

	private int id;
	private int pId;
	private String name;
	private String identifier;
	private String resoures;
	private boolean isExpand = false;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();

	public Node(int id, int pId, String name, String identifier, String resoures) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.identifier = identifier;
		this.resoures = resoures;
	}

	public int getId() {
		return id;
	}

	public int getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getResoures() {
		return resoures;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**层级，根节点为0
	 */
	public int getLevel() {
		// Walks parent links recursively: a root gives 0, its child 1, a grandchild 2.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/**收起时同时收起所有子节点
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		// Only collapsing spreads down the subtree; expanding leaves the children as they were.
		if (isExpand == false) {
			for (Node child : children) {
				child.setExpand(false);
			}
		}
	}

	/**父节点是否展开（根节点总是显示）
	 */
	public boolean isParentExpand() {
		return parent == null || parent.isExpand();
	}

}
