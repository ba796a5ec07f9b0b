// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.interfaces;

/**
 * Stand-in for the zuo.biao.library Android base library: told of a horizontal swipe on a screen.
 */
public interface OnBottomDragListener {

	void onDragBottom(boolean rightToLeft);

}
