// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.model;

/**
 * Stand-in for the zuo.biao.library Android base library: one key/value pair of an HTTP request.
 */
public class Parameter {

	public String key;
	public String value;

	public Parameter(String key, Object value) {
		this.key = key;
		this.value = String.valueOf(value);
	}

}
