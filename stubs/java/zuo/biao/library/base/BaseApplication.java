// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.app.Application;

/**
 * Stand-in for the zuo.biao.library Android base library: the application base class.
 */
public class BaseApplication extends Application {
}
