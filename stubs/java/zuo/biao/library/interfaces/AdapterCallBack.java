// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.interfaces;

/**
 * Stand-in for the zuo.biao.library Android base library: builds a list's adapter once and refreshes it.
 */
public interface AdapterCallBack<A> {

	A createAdapter();

	void refreshAdapter();

}
