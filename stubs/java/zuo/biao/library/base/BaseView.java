// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

/**
 * Stand-in for the zuo.biao.library Android base library: holds the data-changed callback.
 */
public abstract class BaseView {

	public interface OnDataChangedListener {
		void onDataChanged();
	}

}
