// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform (not available): the message node tree. A node has a name, a value and its
 * children in order.
 */
public class HiETF {
	private final String name;
	private String value;
	private final List<HiETF> children = new ArrayList<HiETF>();

	public HiETF(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public List<HiETF> getChildNodes() {
		return children;
	}

	public HiETF getChildNode(String childName) {
		for (HiETF child : children) {
			if (child.name.equals(childName)) {
				return child;
			}
		}
		return null;
	}

	public String getChildValue(String childName) {
		HiETF child = getChildNode(childName);
		return child == null ? null : child.value;
	}

	public void setChildValue(String childName, String childValue) {
		HiETF child = getChildNode(childName);
		if (child == null) {
			child = appendNode(childName);
		}
		child.value = childValue;
	}

	public HiETF appendNode(String childName) {
		HiETF child = new HiETF(childName);
		children.add(child);
		return child;
	}

	public HiETF addNode(String childName) {
		return appendNode(childName);
	}

	/** Sets "A.B": child A (created when absent) gets child B with the value. */
	public void setGrandChildNode(String path, String childValue) {
		int dot = path.indexOf('.');
		HiETF child = getChildNode(path.substring(0, dot));
		if (child == null) {
			child = appendNode(path.substring(0, dot));
		}
		child.setChildValue(path.substring(dot + 1), childValue);
	}
}
